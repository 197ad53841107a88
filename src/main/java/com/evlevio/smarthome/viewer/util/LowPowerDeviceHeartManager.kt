package com.evlevio.smarthome.viewer.util

import android.os.Handler
import android.os.Looper
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import heartbeat.HeartbeatCallback

/**
 * Keeps one low-power device awake while it is watched: sends an awake command every interval
 * (ms), for duration ms from the start (0 = until stopped). A registered check can skip beats.
 */
object LowPowerDeviceHeartManager {
    private val handler = Handler(Looper.getMainLooper())
    private var deviceId: String? = null
    private var duration = 0L
    private var interval = 3000L
    private var startTime = 0L
    private var paused = false
    private var shouldBeat: (() -> Boolean)? = null

    private val beat = object : Runnable {
        override fun run() {
            val id = deviceId ?: return
            if (duration > 0 && System.currentTimeMillis() - startTime >= duration) {
                stopDeviceHeart()
                return
            }
            if (!paused && shouldBeat?.invoke() != false) {
                ZJViewerSdk.getInstance().newDeviceInstance(id).awakeDevice(object : IResultCallback {
                    override fun onSuccess() {}
                    override fun onError(errorCode: Int) {}
                })
            }
            handler.postDelayed(this, interval)
        }
    }

    @JvmOverloads
    fun startDeviceHeart(deviceId: String, duration: Long = 0L, interval: Long = 3000L) {
        handler.removeCallbacks(beat)
        this.deviceId = deviceId
        this.duration = duration
        this.interval = interval
        startTime = System.currentTimeMillis()
        paused = false
        handler.post(beat)
    }

    fun stopDeviceHeart() {
        handler.removeCallbacks(beat)
        deviceId = null
    }

    fun pauseDeviceHeart() {
        paused = true
    }

    fun resumeDeviceHeart() {
        paused = false
    }

    fun resetHeartbeatStartTime() {
        startTime = System.currentTimeMillis()
    }

    fun setHeartbeatDuration(duration: Long) {
        this.duration = duration
    }

    /** The check runs before each beat; a beat is sent only while it returns true. */
    fun registerOnDeviceHeartStatus(check: () -> Boolean) {
        shouldBeat = check
    }

    fun getHeartbeatStatus(): HeartbeatStatus = HeartbeatStatus(deviceId, deviceId != null)

    /** Sends awake commands up to times times, delayMs apart, until one succeeds. */
    fun awakeDevice(deviceId: String, force: Boolean, times: Int, delayMs: Long, notify: Boolean, callback: HeartbeatCallback?) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).awakeDevice(object : IResultCallback {
            override fun onSuccess() {
                callback?.onSuccess(0)
            }

            override fun onError(errorCode: Int) {
                if (times > 1) {
                    handler.postDelayed({ awakeDevice(deviceId, force, times - 1, delayMs, notify, callback) }, delayMs)
                } else {
                    callback?.onError(errorCode)
                }
            }
        })
    }
}
