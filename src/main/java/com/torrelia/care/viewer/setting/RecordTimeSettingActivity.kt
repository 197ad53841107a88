/*
 * Offers fixed event record durations and sends the picked one, in seconds, to the device's IoT,
 * returning it to the caller only on success.
 */
package com.torrelia.care.viewer.setting

import android.content.Intent
import android.os.Bundle
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity

/**
 * Event record duration (extras "deviceId", "intent_device_record_duration" in seconds). A saved
 * duration is returned with result 3001 as "intent_device_event_duration".
 */
class RecordTimeSettingActivity : BaseActivity() {
    private val durations = listOf(5, 10, 15, 20, 30, 60)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deviceId = intent.getStringExtra("deviceId")
        // A missing extra gives -1, which indexOf also turns into -1, so no option starts checked;
        // a current value of 15 would give index 2 and radio id 3.
        val current = intent.getIntExtra("intent_device_record_duration", -1)
        val labels = durations.map { getString(R.string.video_list_video_time_duration_label_sec, it) }
        settingPage().optionList(labels, durations.indexOf(current)) { i ->
            sendSetting({ setResult(3001, Intent().putExtra("intent_device_event_duration", durations[i])) }) {
                ZJViewerSdk.getInstance().newIoTInstance(deviceId).setRecordBussInfo(durations[i], it)
            }
        }
    }
}
