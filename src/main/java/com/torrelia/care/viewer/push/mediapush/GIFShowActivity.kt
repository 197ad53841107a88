package com.torrelia.care.viewer.push.mediapush

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torrelia.care.viewer.R

/**
 * Shows an alarm notification's picture with its title, text and time, and opens the device's
 * live video. Extras: "push_did", "push_title", "push_body", "push_time"; the picture bytes are the
 * ones PushHandler fetched last.
 */
open class GIFShowActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deviceId = intent.getStringExtra("push_did").orEmpty()
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val image = ImageView(this)
        PushHandler.getInstance().gifs?.let { bytes ->
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { image.setImageBitmap(it) }
        }
        root.addView(image)
        root.addView(TextView(this).apply {
            text = listOfNotNull(
                intent.getStringExtra("push_title"), intent.getStringExtra("push_body"), intent.getStringExtra("push_time")
            ).joinToString("\n")
        })
        root.addView(Button(this).apply {
            setText(R.string.alarm_strong_reminder_view)
            setOnClickListener {
                startActivity(Intent(this@GIFShowActivity, PushRealTimeVideoActivity::class.java).putExtra("deviceId", deviceId))
                finish()
            }
        })
        setContentView(root)
    }
}

/** The same picture page opened from a tapped push; PushHandler may close it once routing ends. */
class GIFShowPushActivity : GIFShowActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushHandler.getInstance().setCurrentActivity(this)
    }
}
