/*
 * Creates the SDK timeline view in code and gives it the device name, an image loader and a cloud
 * event data source. It then starts the view with the intent's time and mode. Key presses and
 * configuration changes go to the view first. onDestroy releases both the view and the data
 * source.
 */
package com.torrelia.care.viewer.timeLine

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import com.evlevio.smarthome.viewer.ui.timeline.HMTimeLineView
import com.torrelia.care.viewer.main.base.BaseActivity

/**
 * Playback timeline of one device, from the extras "deviceId", "device_name", "time_line_mode"
 * (1003 cloud, 1002 card) and the optional "given_time" to start at.
 */
class TimerLineActivity : BaseActivity() {
    private var timeLineView: HMTimeLineView? = null
    private val cloudEventDataSource = TimeLineCloudEventDataSource()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deviceId = intent.getStringExtra("deviceId") ?: ""
        val view = HMTimeLineView(this, deviceId)
        timeLineView = view
        setContentView(view)
        view.setDeviceName(intent.getStringExtra("device_name"))
        view.setCloudEventImageLoader(TimeLineImageLoader)
        view.setCloudEventListDataSource(cloudEventDataSource)
        // The mode falls back to 1003 when the extra is missing; a missing given_time is passed on
        // as null.
        view.startTimeLine(deviceId, intent.getStringExtra("given_time"), intent.getIntExtra("time_line_mode", 1003), 0)
    }

    /**
     * The activity handles a key only when the view does not consume it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        timeLineView?.onKeyDown(keyCode, event) == true || super.onKeyDown(keyCode, event)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        timeLineView?.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        timeLineView?.destroy()
        cloudEventDataSource.dispose()
        super.onDestroy()
    }
}
