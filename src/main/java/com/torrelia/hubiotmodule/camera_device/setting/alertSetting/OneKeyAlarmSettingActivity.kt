package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.os.Bundle
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.sendSetting
import com.torrelia.care.viewer.setting.settingPage
import com.torrelia.care.viewer.setting.switchRow

/**
 * One-key alarm (extras "deviceId", "ap_mode"): the switch turns the device's one-key alarm button
 * (app setting clickAlarmFlag) on or off; a failed save puts the switch back.
 */
class OneKeyAlarmSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val device = ZJViewerSdk.getInstance().newDeviceInstance(intent.getStringExtra("deviceId"))
        val page = settingPage()
        page.switchRow(getString(R.string.alarm_click_doorbell_label), device.peerAppSetting?.clickAlarmFlag == 1) { on ->
            sendSetting({ device.peerAppSetting?.clickAlarmFlag = if (on) 1 else 0 }) { device.setClickAlarmFlag(if (on) 1 else 0, it) }
        }
    }
}
