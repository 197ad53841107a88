/*
 * Draws AiEventConfigViewModel's state and forwards user actions to it. onCreate connects the list
 * adapter, the push switch, the agent tabs and the add-event dialog to view model calls. It then
 * asks the view model to load the config for the device and agent from the intent. Each
 * AiEventConfigUiState it emits is passed to render, which redraws every view from that state. A
 * user action therefore shows only after the view model emits again. The companion builds the
 * intent that opens this screen.
 */
package com.torrelia.care.viewer.aisearch.config

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AiEventConfigBinding
import app.binding.EventEditDialogBinding
import app.ixtetix.IxteTixEventAdapter
import com.torrelia.care.viewer.aisearch.common.AgentDisplayKind
import kotlinx.coroutines.launch

/**
 * AI event configuration of one device: the subscribed agent's service state, the smart push
 * switch and the events followed. Opened with the device id and the agent to show first.
 */
class AiEventConfigActivity : AppCompatActivity() {
    private val viewModel: AiEventConfigViewModel by viewModels()
    private lateinit var binding: AiEventConfigBinding
    private lateinit var adapter: IxteTixEventAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AiEventConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.backwardButton.setOnClickListener { finish() }
        // The adapter gets three callbacks, in order toggle, a second one that does nothing and
        // returns null, and delete; the ids it passes are cast to String.
        adapter = IxteTixEventAdapter(
            { id -> viewModel.toggleEvent(id as String) },
            { _ -> null },
            { id -> viewModel.deleteEvent(id as String) },
        )
        binding.focusEventsRv.layoutManager = LinearLayoutManager(this)
        binding.focusEventsRv.adapter = adapter
        // render sets isChecked from the state, which also fires this listener. Only a real press
        // is forwarded, so redrawing does not send the state back to the view model.
        binding.smartPushRow.pushSwitch.setOnCheckedChangeListener { view, checked ->
            if (view.isPressed) viewModel.setSmartPush(checked)
        }
        binding.almightyTab.setOnClickListener { viewModel.selectAgent(AgentDisplayKind.ALMIGHTY) }
        binding.petTab.setOnClickListener { viewModel.selectAgent(AgentDisplayKind.PET_CARE) }
        binding.doorTab.setOnClickListener { viewModel.selectAgent(AgentDisplayKind.DOOR_CARE) }
        // A new dialog is built on each click. Save passes the raw texts, even empty ones, to
        // addEvent and closes the dialog without waiting for the result.
        binding.addEventBtn.setOnClickListener {
            val edit = EventEditDialogBinding.inflate(layoutInflater)
            val dialog = Dialog(this).apply { setContentView(edit.root) }
            edit.cancelBtn.setOnClickListener { dialog.dismiss() }
            edit.saveBtn.setOnClickListener {
                viewModel.addEvent(edit.nameEt.text.toString(), edit.descEt.text.toString())
                dialog.dismiss()
            }
            dialog.show()
        }

        // If the extra is missing or is not an AgentDisplayKind, the safe cast gives null and the
        // screen starts on ALMIGHTY.
        val kind = (intent.getSerializableExtra(EXTRA_AGENT) as? AgentDisplayKind) ?: AgentDisplayKind.ALMIGHTY
        // A missing device id becomes an empty string rather than null.
        viewModel.loadConfig(intent.getStringExtra(EXTRA_DEVICE_ID).orEmpty(), kind)
        lifecycleScope.launch {
            // Collection stops when the activity falls below STARTED and starts again when it is
            // started, so no render runs while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(::render)
            }
        }
    }

    private fun render(state: AiEventConfigUiState) {
        binding.loadingContainer.visibility = if (state.loading) View.VISIBLE else View.GONE
        binding.titleBar.titleText.text = state.title
        binding.serviceNameTv.text = state.title
        binding.expireDateTv.text = state.expireDate
        binding.expiredDescTv.visibility = if (state.expired) View.VISIBLE else View.GONE
        // Only the pet and door tabs depend on availableAgents; render never hides the all-round
        // tab.
        binding.petTab.visibility = if (AgentDisplayKind.PET_CARE in state.availableAgents) View.VISIBLE else View.GONE
        binding.doorTab.visibility = if (AgentDisplayKind.DOOR_CARE in state.availableAgents) View.VISIBLE else View.GONE
        binding.smartPushRow.pushSwitch.isChecked = state.smartPush
        // This value comes from the view model when render runs, not from the state being drawn.
        binding.addEventBtn.visibility = if (viewModel.canAddEvent()) View.VISIBLE else View.GONE
        adapter.setInteractionEnabled(state.canUseAgent)
        // Managing events needs a non-factory agent that can be used. For example, factory = true
        // and canUseAgent = true leaves interaction on but management off.
        adapter.setManageEnabled(!state.factory && state.canUseAgent)
        adapter.setList(state.events)
    }

    companion object {
        private const val EXTRA_DEVICE_ID = "deviceId"
        private const val EXTRA_AGENT = "agent_kind"

        /** Opens the configuration of [deviceId] showing [kind] first. */
        @JvmStatic
        fun openConfig(context: Context, deviceId: String, kind: AgentDisplayKind) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
            context.startActivity(
                Intent(context, AiEventConfigActivity::class.java)
                    .putExtra(EXTRA_DEVICE_ID, deviceId)
                    .putExtra(EXTRA_AGENT, kind)
                    .apply { if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        }

        /** Opens the configuration of [deviceId] on its all-round AI service. */
        @JvmStatic
        fun openConfigPage(context: Context, deviceId: String) = openConfig(context, deviceId, AgentDisplayKind.ALMIGHTY)
    }
}
