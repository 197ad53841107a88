package com.torrelia.hubiotmodule.camera_device.setting.other_setting

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.NetWorkInfoActivity
import com.torrelia.care.viewer.setting.TimeZoneSettingActivity
import com.torrelia.care.viewer.setting.settingPage
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity

/**
 * Other settings of a device (extras "deviceId", "add_device_type", "groupId", "ap_mode"): rows that
 * open network info, date and time zone, and sending logs, each given the same extras.
 */
class OtherSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = settingPage()
        listOf(R.string.send_log to SendLogActivity::class.java, R.string.time_zone_select_label to TimeZoneSettingActivity::class.java,
            R.string.config_setting_wifi to NetWorkInfoActivity::class.java).forEach { (label, target) ->
            page.addView(TextView(this).apply {
                setText(label)
                setPadding(40, 40, 40, 40)
                setOnClickListener { startActivity(Intent(this@OtherSettingActivity, target).putExtras(intent)) }
            })
        }
    }
}
