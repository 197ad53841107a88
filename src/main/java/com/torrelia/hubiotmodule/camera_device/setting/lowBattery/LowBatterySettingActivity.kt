/*
 * Builds one row per energy mode, titled through WorkModeDefaults and ticked when its id equals
 * the current mode id. Rows become clickable as they attach, and a click sends the tapped mode.
 * The block given to sendSetting moves the current id, the ticks and the list display to that
 * mode.
 */
package com.torrelia.hubiotmodule.camera_device.setting.lowBattery

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.sendSetting
import com.torrelia.care.viewer.workmode.WorkModeDefaults
import com.torrelia.framwork.bean.PublicLayoutBean
import com.torrelia.framwork.view.BatteryView
import lowbattery.LowBatteryAdapter

/**
 * Battery management (extra "deviceId"): the battery level, and the device's energy modes with the
 * current one ticked; tapping a mode sends it to the device.
 */
class LowBatterySettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.low_battery_setting_activity)
        val device = ZJViewerSdk.getInstance().newDeviceInstance(intent.getStringExtra("deviceId"))
        // Without device info, the battery view and percentage text keep their layout values.
        device.deviceInfo?.let {
            findViewById<BatteryView>(R.id.batteryView).setPower(it.powerLevel)
            findViewById<TextView>(R.id.electricity_percentage).text = "${it.powerLevel}%"
        }
        val energy = device.energyInfo
        // Missing energy info gives an empty mode list and so an empty list on screen.
        val modes = energy?.modelList.orEmpty()
        val rows = modes.map { PublicLayoutBean(getString(WorkModeDefaults.getModeTitleRes(WorkModeDefaults.toModeKey(it.modeId))), isSelect = it.modeId == energy?.curModelId) }
        val adapter = LowBatteryAdapter(rows.toMutableList())
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Listeners are set on each row view as it attaches, instead of inside the adapter; a
        // recycled view just gets its listener replaced.
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {}
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener {
                    // The position is read at click time, so it matches the row the view shows
                    // now; -1, meaning no position, is ignored.
                    val pos = list.getChildAdapterPosition(view)
                    if (pos < 0) return@setOnClickListener
                    sendSetting({
                        energy?.curModelId = modes[pos].modeId
                        // Exactly one row stays ticked; for example, tapping position 2 of 3 rows
                        // gives false, false, true.
                        rows.forEachIndexed { i, row -> row.isSelect = i == pos }
                        adapter.notifyDataSetChanged()
                    }) { device.setEnergyModelParam(modes[pos], it) }
                }
            }
        })
    }
}
