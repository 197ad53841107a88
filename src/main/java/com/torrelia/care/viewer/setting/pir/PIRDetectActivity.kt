/*
 * Builds a settings page, shows a progress dialog and asks the manager for the current PIR state.
 * The rows are added only after that read succeeds, so they start from the read values. Each row
 * change goes to the device through sendSetting with the matching manager setter. The manager's
 * requests are disposed in onDestroy.
 */
package com.torrelia.care.viewer.setting.pir

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.SensitivityFiveRange
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.optionList
import com.torrelia.care.viewer.setting.sendSetting
import com.torrelia.care.viewer.setting.settingPage
import com.torrelia.care.viewer.setting.switchRow

/**
 * PIR (human body sensor) settings of a device (extra "deviceId"): after PirSettingManager has read
 * the PIR state, its on/off switch and the sensitivity (low, middle, high) are shown and sent.
 */
class PIRDetectActivity : BaseActivity() {
    private lateinit var manager: PirSettingManager
    /**
     * Same order as the three option labels, so option index i sends levels[i].
     */
    private val levels = listOf(SensitivityFiveRange.LOW, SensitivityFiveRange.MIDDLE, SensitivityFiveRange.HIGH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manager = PirSettingManager(intent.getStringExtra("deviceId").orEmpty())
        val page = settingPage(R.string.alarm_sensitivity_label)
        progressDialogs()
        manager.fetchPirState(object : IResultCallback {
            // Rows are built only on success; on error the page gets no rows.
            override fun onSuccess() { dismissDialog(); show(page) }
            override fun onError(errorCode: Int) { dismissDialog(); showFaildToast(R.string.warnning_request_failed) }
        })
    }

    private fun show(page: LinearLayout) {
        page.switchRow(getString(R.string.set_pir_event_motion), manager.isEnabled) { on -> sendSetting({}) { manager.setPirEnabled(on, it) } }
        page.addView(TextView(this).apply { setText(R.string.alarm_sensitivity_label) })
        val labels = listOf(R.string.alarm_sensitivity_level_low_tips, R.string.alarm_sensitivity_level_middle_tips, R.string.alarm_sensitivity_level_high_tips).map { getString(it) }
        // If the stored sensitivity is none of the three levels, indexOf gives -1 as the selected
        // index.
        page.optionList(labels, levels.indexOf(manager.sensitivity)) { i -> sendSetting({}) { manager.setSensitivityLevel(levels[i], it) } }
    }

    override fun onDestroy() {
        // The manager's requests are ended before the activity is torn down.
        manager.disposeRequests()
        super.onDestroy()
    }
}
