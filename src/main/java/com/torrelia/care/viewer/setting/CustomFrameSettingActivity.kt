package com.torrelia.care.viewer.setting

import android.content.Intent
import android.os.Bundle
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity

/**
 * Frame interval of the one-shot function (extra "deviceId"): auto (0) or a number of seconds. The
 * interval is sent in milliseconds and returned with result 3002 as "intent_device_frame_interval".
 */
class CustomFrameSettingActivity : BaseActivity() {
    private val seconds = listOf(0, 1, 2, 3, 5, 10)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deviceId = intent.getStringExtra("deviceId")
        val sdk = ZJViewerSdk.getInstance()
        val current = sdk.newDeviceInstance(deviceId).deviceInfo?.frameInterval ?: 0
        val labels = seconds.map { if (it == 0) getString(R.string.light_auto_mode) else getString(R.string.video_list_video_time_duration_label_sec, it) }
        settingPage().optionList(labels, seconds.indexOf(current / 1000)) { i ->
            val interval = seconds[i] * 1000
            sendSetting({
                sdk.newDeviceInstance(deviceId).deviceInfo?.frameInterval = interval
                setResult(3002, Intent().putExtra("intent_device_frame_interval", interval))
            }) { sdk.newIoTInstance(deviceId).setCustomFrameBussInfo(interval, it) }
        }
    }
}
