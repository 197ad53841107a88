/*
 * Shows a device's light modes as a list of rows and lets the user switch between them. The device
 * id comes from the launching intent, and the view model loads data for it and publishes a UI
 * state. Each time the state changes, render redraws every row, showing only the modes the product
 * config supports and marking the current one. Taps are sent back to the view model through
 * switchMode, except the custom row, which opens the custom list screen once custom is already the
 * current mode.
 */
package com.torrelia.care.viewer.lightmode

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.main.base.BaseFlowActivity
import app.binding.LightModeBinding2
import kotlinx.coroutines.launch

// Mode keys: "0" full color, "1" infrared, "2" smart, "3" off, "4" custom.
class LightModeActivity : BaseFlowActivity<LightModeViewModel>() {

    private lateinit var binding: LightModeBinding2
    /**
     * Stays empty when the intent carries no id, and in that case no load is started.
     */
    private var deviceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseActivity.TAG = "LightModeActivity"
        binding = LightModeBinding2.inflate(layoutInflater)
        setContentView(true, binding.root)

        // Must run before observeLightModeState, which reads deviceId to decide whether to start
        // loading.
        readIntentData()
        initView()
        observeLightModeState()
    }

    private fun readIntentData() {
        deviceId = intent.getStringExtra("deviceId") ?: ""
    }

    private fun initView() {
        binding.titleBar.titleText.setText(R.string.light_mode_page_title)
        binding.titleBar.backButton.setOnClickListener {
            finish()
        }
        bindControls()
    }

    private fun observeLightModeState() {
        // repeatOnLifecycle stops collecting when the screen stops and starts again when it
        // starts, so the rows are redrawn from the current state after returning from the custom
        // list.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.state.collect { state ->
                    render(state)
                }
            }
        }
        // Collection is launched before the load, so the state that loadAll produces reaches
        // render.
        if (deviceId.isNotBlank()) {
            mViewModel.loadAll(deviceId)
        }
    }

    /**
     * Redraws every row from scratch, so no earlier row state carries over. For example, with
     * supported modes "0", "2" and "3" and current mode "2", full color and off show unselected,
     * infrared and custom are hidden, smart shows its check, and the custom status stays hidden.
     */
    private fun render(state: LightModeUiState) {
        val currentMode = state.currentMode
        val config = state.productConfig

        bindModeRow(
            "0",
            config,
            binding.modeFullColor,
            binding.modeFullColorCheck,
            currentMode
        )
        bindModeRow(
            "1",
            config,
            binding.modeInfrared,
            binding.modeInfraredCheck,
            currentMode
        )
        bindModeRow(
            "2",
            config,
            binding.modeSmart,
            binding.modeSmartCheck,
            currentMode
        )
        bindModeRow(
            "4",
            config,
            binding.modeCustom,
            binding.modeCustomCheck,
            currentMode
        )
        bindModeRow(
            "3",
            config,
            binding.modeOff,
            binding.modeOffCheck,
            currentMode
        )
        // This visibility also decides what a tap on the custom row does in bindControls.
        binding.modeCustomStatus.isVisible =
            currentMode == "4"
        // Backgrounds depend only on the current mode, so they are set even on rows hidden above.
        applyModeCardBackgrounds(currentMode)
    }

    private fun applyModeCardBackgrounds(currentMode: String) {
        binding.modeFullColor.setBackgroundResource(
            if (currentMode == "0") {
                R.drawable.setting_controls_selected_bg
            } else {
                R.drawable.setting_controls_bg
            }
        )
        binding.modeInfrared.setBackgroundResource(
            if (currentMode == "1") {
                R.drawable.setting_controls_selected_bg
            } else {
                R.drawable.setting_controls_bg
            }
        )
        binding.modeSmart.setBackgroundResource(
            if (currentMode == "2") {
                R.drawable.setting_controls_selected_bg
            } else {
                R.drawable.setting_controls_bg
            }
        )
        binding.modeCustom.setBackgroundResource(
            if (currentMode == "4") {
                R.drawable.setting_controls_selected_bg
            } else {
                R.drawable.setting_controls_bg
            }
        )
        binding.modeOff.setBackgroundResource(
            if (currentMode == "3") {
                R.drawable.setting_controls_selected_bg
            } else {
                R.drawable.setting_controls_bg
            }
        )
    }

    private fun bindModeRow(
        modeKey: String,
        config: LightModeProductConfig,
        row: View,
        check: View,
        currentMode: String
    ) {
        // A mode missing from the config hides its row completely, and a gone view receives no
        // taps.
        if (config.supportedModes.contains(modeKey)) {
            row.isVisible = true
            setRowSelected(row, check, currentMode == modeKey)
        } else {
            row.isGone = true
        }
    }

    private fun setRowSelected(row: View, check: View, selected: Boolean) {
        row.isSelected = selected
        check.isVisible = selected
    }

    private fun bindControls() {
        binding.modeFullColor.setOnClickListener {
            mViewModel.switchMode(deviceId, "0")
        }
        binding.modeInfrared.setOnClickListener {
            mViewModel.switchMode(deviceId, "1")
        }
        binding.modeSmart.setOnClickListener {
            mViewModel.switchMode(deviceId, "2")
        }
        // While another mode is active, a tap switches to custom. Once custom is current, the same
        // row opens the custom list instead.
        binding.modeCustom.setOnClickListener {
            if (binding.modeCustomStatus.isVisible) {
                goLightCustomList()
            } else {
                mViewModel.switchMode(deviceId, "4")
            }
        }
        binding.modeCustomStatus.setOnClickListener {
            goLightCustomList()
        }
        binding.modeOff.setOnClickListener {
            mViewModel.switchMode(deviceId, "3")
        }
    }

    private fun goLightCustomList() {
        Intent(this, LightModeCustomListActivity::class.java).apply {
            putExtra("deviceId", deviceId)
            // Reads the config from the state at tap time. This putExtra overload needs the config
            // type to be Parcelable or Serializable.
            putExtra(
                "productLightModeConfig",
                mViewModel.state.value.productConfig
            )
            startActivity(this)
        }
    }
}
