/*
 * The page shows one option list whose rows line up with modes by index. Choosing a row sends that
 * mode to the camera through sendSetting, together with a block that sets the activity result to
 * the mode's int value.
 */
package com.torrelia.hubiotmodule.lightSource

import android.content.Intent
import android.os.Bundle
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.optionList
import com.torrelia.care.viewer.setting.sendSetting
import com.torrelia.care.viewer.setting.settingPage

/**
 * Infrared light mode (extras "deviceId", "infrared_mode"): auto switch, keep on (IR) or keep off
 * (full colour). A saved mode is returned with result 1010 as "infrared_mode".
 */
class ActivityInfraredLightSetting : BaseActivity() {
    /**
     * Order matters: it matches the three labels, so an index here is both the row shown and the
     * mode sent.
     */
    private val modes = listOf(IRModeEnum.AUTO, IRModeEnum.IR, IRModeEnum.FULLCOLOR)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deviceId = intent.getStringExtra("deviceId")
        val current = IRModeEnum.valueOfInt(intent.getIntExtra("infrared_mode", IRModeEnum.AUTO.intValue()))
        val labels = listOf(R.string.battery_mode_auto_switch_title, R.string.keep_open, R.string.keep_close).map { getString(it) }
        // AUTO_NOLAMP has no row of its own, so it is shown as the keep-on (IR) row; any other
        // mode not in the list gives index -1.
        settingPage().optionList(labels, modes.indexOf(if (current == IRModeEnum.AUTO_NOLAMP) IRModeEnum.IR else current)) { i ->
            sendSetting({ setResult(1010, Intent().putExtra("infrared_mode", modes[i].intValue())) }) {
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setCamIRMode(modes[i], it)
            }
        }
    }
}
