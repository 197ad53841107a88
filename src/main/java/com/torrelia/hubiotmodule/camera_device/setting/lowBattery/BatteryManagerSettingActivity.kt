/*
 * Reads the device info once in onCreate and shows either a no-battery message or the level with a
 * charging indicator; nothing here refreshes it later.
 */
package com.torrelia.hubiotmodule.camera_device.setting.lowBattery

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.view.BatteryView
import com.torrelia.hubiotmodule.R

/**
 * Battery of one device, opened from the cloud service page with "deviceId" (and "groupId"):
 * its level, and whether it is on external power.
 */
class BatteryManagerSettingActivity : BasicActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.battery_manager_setting_activity)
        findViewById<View>(R.id.back_iv).setOnClickListener { finish() }
        // A missing extra becomes an empty id rather than null.
        val info = ZJViewerSdk.getInstance().newDeviceInstance(intent.getStringExtra("deviceId").orEmpty()).deviceInfo
        val batteryView = findViewById<BatteryView>(R.id.battery_view)
        val levelText = findViewById<TextView>(R.id.battery_level_tv)
        // No info, or a device without a battery, hides the battery view and stops here.
        if (info == null || !info.isHasBattery) {
            batteryView.visibility = View.GONE
            levelText.setText(R.string.battery_manager_no_battery)
            return
        }
        batteryView.setCharging(info.isPowerSupply)
        batteryView.setPower(info.powerLevel)
        // On external power the charging text is used. Both strings get the level as a format
        // argument, for example 80 for a device at 80 percent.
        levelText.text = getString(
            if (info.isPowerSupply) R.string.battery_manager_charging else R.string.battery_manager_level,
            info.powerLevel
        )
    }
}
