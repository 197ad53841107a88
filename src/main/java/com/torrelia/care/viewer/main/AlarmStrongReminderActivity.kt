/*
 * onCreate builds the screen in code from the event, the event's text and two buttons, then starts
 * the looping alarm sound and vibration through TipHelper. Both buttons end in finish. onDestroy
 * calls TipHelper release, which is the only cleanup step.
 */
package com.torrelia.care.viewer.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.TipHelper
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.torrelia.care.viewer.R

/**
 * Full-screen alarm reminder over the lock screen: sounds the alarm until the user either opens
 * the device's live video or closes it. Extras: "deviceId", "eventType", "intent_event_bean".
 */
class AlarmStrongReminderActivity : Activity() {
    private var deviceId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags let the reminder show over the lock screen and turn the screen on.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        val event = intent.getParcelableExtra<Parcelable>("intent_event_bean") as? EventBean
        // The "deviceId" extra takes priority, then the event's device id, then "".
        deviceId = intent.getStringExtra("deviceId") ?: event?.deviceId.orEmpty()
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        root.addView(TextView(this).apply {
            gravity = Gravity.CENTER
            // Null or blank parts are skipped. For example, an event with only a title and a
            // create time shows two lines.
            text = listOfNotNull(event?.title, event?.content, event?.createTime).filter { it.isNotBlank() }.joinToString("\n")
        })
        root.addView(Button(this).apply {
            setText(R.string.alarm_strong_reminder_view)
            setOnClickListener {
                // Opens live video for the same device, then closes the reminder so its onDestroy
                // runs.
                startActivity(Intent(this@AlarmStrongReminderActivity, LiveVideoActivity::class.java).putExtra("deviceId", deviceId))
                finish()
            }
        })
        root.addView(Button(this).apply {
            setText(R.string.alarm_strong_reminder_close)
            setOnClickListener { finish() }
        })
        setContentView(root)
        // Sound and vibration start only after the content is set.
        TipHelper.getInstance().playLoopingForced(true, com.torrelia.framwork.R.raw.full_screen_strong_reminder_alarm, true)
        TipHelper.getInstance().vibrate2()
    }

    override fun onDestroy() {
        TipHelper.getInstance().release()
        super.onDestroy()
    }
}
