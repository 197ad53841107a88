/*
 * Builds a volume dialog in code with two 0–100 seek bars. One bar starts from the passed speaker
 * volume and the other from the SDK's current microphone volume for the device. The dialog is kept
 * so that dismissPopup can close it later.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

import android.app.Activity
import android.app.AlertDialog
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.bean.DeviceVolumeInfo
import com.torrelia.hubiotmodule.R
import listener.OnResultListener

/**
 * Speaker and microphone volume (0-100) of a camera; OK hands a DeviceVolumeInfo to the listener,
 * and the dialog stays until dismissPopup once the write is done.
 */
class DeviceAudioDialog {
    /**
     * Holds the last dialog built by show; a second show replaces this reference.
     */
    private var dialog: AlertDialog? = null

    fun show(activity: Activity, deviceId: String?, curVolume: Int, listener: OnResultListener) {
        val layout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val speaker = SeekBar(activity).apply { max = 100; progress = curVolume }
        val mic = SeekBar(activity).apply {
            max = 100
            // Without a device id there is nothing to query, so the microphone bar starts at 0.
            progress = if (deviceId == null) 0 else ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.curMicVolume
        }
        layout.addView(TextView(activity).apply { text = activity.getString(R.string.device_audio_value, curVolume) })
        layout.addView(speaker)
        layout.addView(TextView(activity).apply { setText(R.string.text_microphone_on) })
        layout.addView(mic)
        // Cancel only closes the dialog; OK passes both bars' current progress, not their starting
        // values.
        dialog = AlertDialog.Builder(activity).setView(layout)
            .setNegativeButton(android.R.string.cancel) { d, _ -> d.dismiss() }
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onResult(DeviceVolumeInfo(speaker.progress, mic.progress)) }
            .show()
    }

    /**
     * Null-safe; clearing the reference makes a repeat call do nothing.
     */
    fun dismissPopup() {
        dialog?.dismiss()
        dialog = null
    }
}
