package com.torrelia.hubiotmodule.nvrDevice

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.torrelia.care.viewer.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity

/**
 * Settings of one camera channel of an NVR or AI box: "deviceId" is the parent, with
 * "intent_sub_device_id", "device_name" and "intent_sub_device_channel_id" naming the channel.
 * A channel belongs to its parent, so it is removed there, not here.
 */
class NvrSubDeviceSettingActivity : BaseNvrDeviceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.nvr_device_setting_layout)
        setTitleContent(R.string.setting_title)
        val name = intent.getStringExtra("device_name")
        val channel = intent.getIntExtra("intent_sub_device_channel_id", -1)
        requireViewById<TextView>(R.id.device_name_tv).text =
            if (channel >= 0) "${name ?: intent.getStringExtra("intent_sub_device_id")} (CH$channel)" else name
        requireViewById<View>(R.id.delete_device_btn).visibility = View.GONE
    }
}
