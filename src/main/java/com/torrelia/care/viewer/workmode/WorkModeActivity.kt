/*
 * Shows a device's work modes as selectable rows and lets the user switch mode, set the AOV and
 * long-mode auto-switch power thresholds, and pick an AOV frame interval. onCreate reads deviceId
 * from the intent, wires click and seek-bar listeners that call WorkModeViewModel, then collects
 * the view model's state while STARTED and asks it to load everything for the device. Each emitted
 * WorkModeUiState goes through WorkModeStateCollector into render, which rebuilds row visibility,
 * selection, backgrounds and extension panels from the product config and the current mode. Mode
 * codes are the strings "0" to "4", and leaving the screen returns the current code as the
 * activity result.
 */
package com.torrelia.care.viewer.workmode

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.ActivityWorkModeBinding
import app.core.DialogShower
import app.log.Logger
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.dialog.WorkModeFrameDialog
import com.torrelia.care.viewer.main.base.BaseFlowActivity
import kotlinx.coroutines.launch

class WorkModeActivity : BaseFlowActivity<WorkModeViewModel>() {

    /**
     * Public so WorkModeFrameCallbackImpl can pass it to the view model; stays empty when the
     * launching intent has no "deviceId" extra.
     */
    var deviceId: String = ""

    private lateinit var binding: ActivityWorkModeBinding

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG = "WorkModeActivity"

        binding = ActivityWorkModeBinding.inflate(layoutInflater);
        setContentView(true, binding.root)
        // deviceId must be read before observeWorkModeState, whose loadAll call uses it at once;
        // the listeners set in initView read it only when tapped.
        readIntentData()
        initView()
        observeWorkModeState()
    }

    /**
     * A row shows only if its code is in supportedModes and is checked only if it equals
     * currentMode. Example: supportedModes with "0" and "2" and currentMode "2" shows only the
     * ultra-low and AOV rows, with the check mark on AOV.
     */
    fun render(state: WorkModeUiState) {
        val currentMode = state.currentMode
        val workModeProductConfig = state.productConfig

        if (workModeProductConfig.supportedModes().contains("0")) {
            binding.modeUltraLow.visibility = View.VISIBLE
            setRowSelected(
                binding.modeUltraLow,
                binding.modeUltraLowCheck,
                currentMode == "0"
            )
        } else {
            binding.modeUltraLow.visibility = View.GONE
        }
        if (workModeProductConfig.supportedModes().contains("1")) {
            binding.modeLow.visibility = View.VISIBLE
            setRowSelected(
                binding.modeLow,
                binding.modeLowCheck,
                currentMode == "1"
            )
        } else {
            binding.modeLow.visibility = View.GONE
        }

        if (workModeProductConfig.supportedModes().contains("2")) {
            binding.modeAov.visibility = View.VISIBLE
            setRowSelected(
                binding.modeAov,
                binding.modeAovCheck,
                currentMode == "2"
            )
        } else {
            binding.modeAov.visibility = View.GONE
        }

        if (workModeProductConfig.supportedModes().contains("3")) {
            binding.modeLong.visibility = View.VISIBLE
            setRowSelected(
                binding.modeLong,
                binding.modeLongCheck,
                currentMode == "3"
            )
        } else {
            binding.modeLong.visibility = View.GONE
        }
        if (workModeProductConfig.supportedModes().contains("4")) {
            binding.modeCustom.visibility = View.VISIBLE
            setRowSelected(
                binding.modeCustom,
                binding.modeCustomCheck,
                currentMode == "4"
            )
        } else {
            binding.modeCustom.visibility = View.GONE
        }

        if (workModeProductConfig.isAovFrameSupported()) {
            // Set again on every render, so the dialog opens with the aovFrameSeconds of the
            // latest state; the chosen interval comes back through WorkModeFrameCallbackImpl.
            binding.modeAovFrameLine.setOnClickListener {
                DialogShower.show(this, WorkModeFrameDialog(
                    this, state.aovFrameSeconds,
                      workModeProductConfig,
                    WorkModeFrameCallbackImpl(this)
                ))
            }

        } else {
            // Removes the listener from an earlier render, so the dialog cannot open once the
            // config no longer supports frames.
            binding.modeAovFrameLine.setOnClickListener(null)
        }

        binding.modeCustomStatus.visibility =
            if (currentMode == "4") View.VISIBLE else View.GONE
        // Extension panels follow currentMode: AOV panels can show only for "2" and long-power
        // panels only for "3".
        applyModeCardBackgrounds(currentMode)
        applyAovExtensionVisibility(currentMode, workModeProductConfig, state.aovFrameSeconds)
        applyLongExtensionVisibility(currentMode, workModeProductConfig)
        if (workModeProductConfig.isAovPowerSupported()) {
            // The bounds are set before the progress so the state value is clamped to the new
            // range, not the old one; e.g. min 10, max 50 and power 30 puts the thumb at 30.
            binding.aovPowerSeek.setMin(workModeProductConfig.aovPowerMin())
            binding.aovPowerSeek.setMax(workModeProductConfig.aovPowerMax())
            binding.aovPowerMinTv.text =
                getString(R.string.work_mode_percent_value, workModeProductConfig.aovPowerMin())
            binding.aovPowerMaxTv.text =
                getString(R.string.work_mode_percent_value, workModeProductConfig.aovPowerMax())
            // Progress is written only when it differs. A change made in code reaches
            // onProgressChanged but not onStopTrackingTouch, so it is never sent back to the view
            // model.
            if (binding.aovPowerSeek.progress != state.aovAutoSwitchPower) {
                binding.aovPowerSeek.progress = state.aovAutoSwitchPower
            }
            binding.aovPowerValueTv.text =
                getString(R.string.work_mode_percent_value, state.aovAutoSwitchPower)
        }
        // Same steps as the AOV block for the long-mode bar; when unsupported, the bar keeps its
        // old range and value and applyLongExtensionVisibility hides it.
        if (workModeProductConfig.isLongPowerSupported()) {
            binding.longPowerSeek.setMin(workModeProductConfig.longPowerMin())
            binding.longPowerSeek.setMax(workModeProductConfig.longPowerMax())
            binding.longPowerMinTv.text =
                getString(R.string.work_mode_percent_value, workModeProductConfig.longPowerMin())
            binding.longPowerMaxTv.text =
                getString(R.string.work_mode_percent_value, workModeProductConfig.longPowerMax())
            if (binding.longPowerSeek.progress != state.longPowerAutoSwitchPower) {
                binding.longPowerSeek.progress = state.longPowerAutoSwitchPower
            }
            binding.longPowerValueTv.text =
                getString(R.string.work_mode_percent_value, state.longPowerAutoSwitchPower)
        }

    }

    /**
     * Replaces the default back handling so the caller receives the current mode code;
     * finishWithCurrentMode closes the activity itself.
     */
    @Override
    override fun onBackPressed() {
        finishWithCurrentMode()
    }

    /**
     * The row whose code equals currentMode gets the selected background; a code outside "0" to
     * "4" leaves all five with the plain background.
     */
    private fun applyModeCardBackgrounds(currentMode: String) {
        binding.modeUltraLow.setBackgroundResource(
            if (currentMode == "0")
                R.drawable.setting_controls_selected_bg
            else R.drawable.setting_controls_bg
        )
        binding.modeLow.setBackgroundResource(
            if (currentMode == "1")
                R.drawable.setting_controls_selected_bg
            else R.drawable.setting_controls_bg
        )
        binding.modeAov.setBackgroundResource(
            if (currentMode == "2")
                R.drawable.setting_controls_selected_bg
            else R.drawable.setting_controls_bg
        )
        binding.modeLong.setBackgroundResource(
            if (currentMode == "3")
                R.drawable.setting_controls_selected_bg
            else R.drawable.setting_controls_bg
        )
        binding.modeCustom.setBackgroundResource(
            if (currentMode == "4")
                R.drawable.setting_controls_selected_bg
            else R.drawable.setting_controls_bg
        )
    }

    /**
     * The frame and power blocks show only while AOV ("2") is selected and the config supports
     * them, and the outer line shows if either one does. Example: mode "2" with frames supported
     * and power not shows the frame label, value and arrow but no power controls.
     */
    private fun applyAovExtensionVisibility(
        currentMode: String,
        config: WorkModeProductConfig,
        frameSeconds: Int
    ) {
        val aovSelected = currentMode == "2"
        val showFrameBlock = aovSelected && config.isAovFrameSupported()
        val showPowerBlock = aovSelected && config.isAovPowerSupported()
        val showAovExtendOuter = showFrameBlock || showPowerBlock
        // Both containers are always hidden here, so what is visible depends only on the
        // individual views set below.
        binding.aovExtendGroup.visibility = View.GONE
        binding.longExtendGroup.visibility = View.GONE
        binding.modeAovExtendFrameLine.visibility =
            if (showAovExtendOuter) View.VISIBLE else View.GONE
        binding.aovFrameLabel.visibility = if (showFrameBlock) View.VISIBLE else View.GONE
        binding.aovFrameValue.visibility = if (showFrameBlock) View.VISIBLE else View.GONE
        binding.aovFrameArrow.visibility = if (showFrameBlock) View.VISIBLE else View.GONE
        binding.modeAovFrameLine.visibility = if (showFrameBlock) View.VISIBLE else View.GONE
        // 异帧 + 异低功耗同时显示时才显示此分隔线；单独功耗无此线
        binding.modeAovExtendLine.visibility =
            if (showFrameBlock && showPowerBlock) View.VISIBLE else View.GONE
        binding.aovPowerLabel.visibility = if (showPowerBlock) View.VISIBLE else View.GONE
        binding.aovPowerValueTv.visibility = if (showPowerBlock) View.VISIBLE else View.GONE
        binding.aovPowerSeek.visibility = if (showPowerBlock) View.VISIBLE else View.GONE
        binding.aovPowerMinTv.visibility = if (showPowerBlock) View.VISIBLE else View.GONE
        binding.aovPowerMaxTv.visibility = if (showPowerBlock) View.VISIBLE else View.GONE
        binding.aovPowerDesc.visibility = if (showPowerBlock) View.VISIBLE else View.GONE
        // The frame text is refreshed only while its block is shown, so the hidden label can keep
        // an older value until AOV is selected again.
        if (showFrameBlock) {
            binding.aovFrameValue.text =
                getString(R.string.work_mode_frame_second_item, frameSeconds)
        }
    }

    private fun applyLongExtensionVisibility(
        currentMode: String,
        config: WorkModeProductConfig
    ) {
        // The long-mode power controls need both mode "3" selected and long-power support in the
        // config.
        val longSelected = currentMode == "3"

        val showLongPowerLine = longSelected && config.isLongPowerSupported()
        binding.modeLongExtendLine.visibility =
            if (showLongPowerLine) View.VISIBLE else View.GONE
        binding.longPowerLabel.visibility = if (showLongPowerLine) View.VISIBLE else View.GONE
        binding.longPowerValueTv.visibility = if (showLongPowerLine) View.VISIBLE else View.GONE
        binding.longPowerSeek.visibility = if (showLongPowerLine) View.VISIBLE else View.GONE
        binding.longPowerMinTv.visibility = if (showLongPowerLine) View.VISIBLE else View.GONE
        binding.longPowerMaxTv.visibility = if (showLongPowerLine) View.VISIBLE else View.GONE
        binding.longPowerDesc.visibility = if (showLongPowerLine) View.VISIBLE else View.GONE
    }

    private fun readIntentData() {
        // A missing extra gives an empty id, which is passed unchanged to every view model call.
        deviceId = intent.getStringExtra("deviceId") ?: ""

    }

    private fun initFrameSpinner() {


    }

    /**
     * Mode rows only send switch requests; selection, check marks and backgrounds change when
     * render receives the new state.
     */
    private fun bindControls() {
        binding.modeUltraLow.setOnClickListener {
            mViewModel.switchMode(deviceId, "0")
        }
        binding.modeLow.setOnClickListener {
            mViewModel.switchMode(deviceId, "1")
        }
        binding.modeAov.setOnClickListener {
            mViewModel.switchMode(deviceId, "2")
        }
        binding.modeLong.setOnClickListener {
            mViewModel.switchMode(deviceId, "3")
        }
        binding.modeCustom.setOnClickListener {
            // render shows modeCustomStatus only when currentMode is "4". A tap on the custom row
            // therefore opens the custom list if custom mode is already active and otherwise
            // switches to it.
            if (binding.modeCustomStatus.isVisible) {
                goWorkCustomList()
            } else {
                mViewModel.switchMode(deviceId, "4")
            }
        }
        binding.modeCustomStatus.setOnClickListener {
            goWorkCustomList()
        }

        binding.aovPowerSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Updates the label on every change, whether from a drag or from render, without
                // calling the view model.
                binding.aovPowerValueTv.text =
                    getString(R.string.work_mode_percent_value, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Sends one update per drag, using the value where the finger was lifted rather than
            // each step along the way.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Logger.trace(TAG, "aovPowerSeek onStopTrackingTouch progress:" + binding.aovPowerSeek.progress)
                mViewModel.updateAovAutoSwitchPower(deviceId, binding.aovPowerSeek.progress)
            }
        })
        binding.longPowerSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                binding.longPowerValueTv.text =
                    getString(R.string.work_mode_percent_value, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Logger.trace(TAG, "longPowerSeek onStopTrackingTouch progress:" + binding.longPowerSeek.progress)
                mViewModel.updateLongPowerAutoSwitchPower(
                    deviceId,
                    binding.longPowerSeek.progress
                )
            }
        })

    }

    private fun observeWorkModeState() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again when it
            // comes back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.state.collect(WorkModeStateCollector(this@WorkModeActivity))
            }
        }

        // Runs once per onCreate, after the collecting coroutine has been launched.
        mViewModel.loadAll(deviceId)
    }

    private fun initView() {
        binding.titleBar.titleTv.setText(R.string.work_mode_page_title)
        binding.titleBar.backBtn.setOnClickListener {
            finishWithCurrentMode()
        }
        bindControls()
    }

    /**
     * One flag sets both the row's selected state and its check mark, so the two always match.
     */
    private fun setRowSelected(row: View, check: View, selected: Boolean) {
        row.isSelected = selected
        check.visibility = if (selected) View.VISIBLE else View.GONE
    }

    /**
     * Reads currentMode from the view model's state at exit, so the caller gets the mode the view
     * model last held.
     */
    private fun finishWithCurrentMode() {
        setResult(RESULT_OK, Intent().putExtra("workModeCurrent", mViewModel.state.value.currentMode))
        finish()
    }

    /**
     * Passes the product config from the current state, so the custom list uses the same config
     * this screen rendered.
     */
    private fun goWorkCustomList() {
        val intent = Intent(this, WorkModeCustomListActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("productWorkModeConfig", mViewModel.state.value.productConfig)
        startActivity(intent)
    }
}
