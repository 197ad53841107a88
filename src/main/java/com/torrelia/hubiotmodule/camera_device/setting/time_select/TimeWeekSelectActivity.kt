package com.torrelia.hubiotmodule.camera_device.setting.time_select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.torrelia.framwork.R

/**
 * Picks the weekdays a period repeats on. Takes "week_select_list_key" as a bit mask (bit 0 is
 * Monday, bit 6 Sunday; 127 every day) and returns it, as decimal text under the same key, with
 * result code selectWeekTimeResult. At least one day stays chosen.
 */
class TimeWeekSelectActivity : Activity() {
    private val boxes = mutableListOf<CheckBox>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flag = intent.getIntExtra("week_select_list_key", 127).let { if (it == 0) 127 else it }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val names = intArrayOf(
            R.string.motion_setting_schedule_mon, R.string.motion_setting_schedule_tue,
            R.string.motion_setting_schedule_wed, R.string.motion_setting_schedule_thu,
            R.string.motion_setting_schedule_fri, R.string.motion_setting_schedule_sat,
            R.string.motion_setting_schedule_sun,
        )
        names.forEachIndexed { bit, name ->
            val box = CheckBox(this).apply {
                setText(name)
                isChecked = flag and (1 shl bit) != 0
            }
            boxes.add(box)
            root.addView(box)
        }
        root.addView(Button(this).apply {
            setText(R.string.save_btn)
            setOnClickListener { save() }
        })
        setContentView(root)
    }

    private fun save() {
        val flag = boxes.foldIndexed(0) { bit, acc, box -> if (box.isChecked) acc or (1 shl bit) else acc }
        if (flag == 0) return
        setResult(selectWeekTimeResult, Intent().putExtra("week_select_list_key", flag.toString()))
        finish()
    }

    companion object {
        const val selectWeekTimeResult = 1001
    }
}
