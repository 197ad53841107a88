/*
 * Shows 50 Hz and 60 Hz as a single-choice list with the current frequency checked; a tap closes
 * the list and reports the frequency only if it differs from the current one.
 */
package com.torrelia.hubiotmodule.videoPlayMode

import android.app.Activity
import android.app.AlertDialog
import listener.OnValueSelectedListener

/** Mains frequency of the camera's anti-flicker (50 or 60 Hz); a new choice goes to the listener. */
class PowerModeDialog {
    private var listener: OnValueSelectedListener? = null

    fun setOnValueSelectedListener(listener: OnValueSelectedListener) {
        this.listener = listener
    }

    fun show(activity: Activity, deviceId: String?, currentFrequency: Int) {
        // A current value other than 50 or 60 gives index -1, so no item starts checked.
        val frequencies = intArrayOf(50, 60)
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(frequencies.map { "${it}Hz" }.toTypedArray(), frequencies.indexOf(currentFrequency)) { dialog, which ->
                dialog.dismiss()
                if (frequencies[which] != currentFrequency) listener?.onValueSelected(frequencies[which])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
