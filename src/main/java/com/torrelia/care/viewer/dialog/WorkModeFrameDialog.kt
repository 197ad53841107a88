/*
 * Builds the picker from the product config's capture-interval bounds when the dialog is created
 * and starts it at the caller's current value. Confirm hands the picked number to the callback and
 * then dismisses the dialog. Cancel only dismisses, so the callback never hears about it.
 */
package com.torrelia.care.viewer.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.workmode.WorkModeProductConfig

/**
 * Bottom dialog that picks the AOV capture interval in seconds, within the product's range; the
 * pick is passed to the callback on confirm.
 */
class WorkModeFrameDialog(
    context: Context,
    private val currentSeconds: Int,
    private val config: WorkModeProductConfig,
    private val callback: WorkModeFrameCallback
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_work_mode_frame)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val picker = findViewById<NumberPicker>(R.id.frame_picker)
        val min = config.captureFrameRateMin
        // Raises max to min when the config's max is below it, so the picker never gets a range
        // with maxValue under minValue. For example, min 5 and max 3 leave 5 as the only choice.
        val max = maxOf(min, config.captureFrameRateMax)
        picker.minValue = min
        picker.maxValue = max
        // Clamps the current value into the range. For example, 0 with a range of 5..60 starts the
        // picker at 5, and 90 starts it at 60.
        picker.value = currentSeconds.coerceIn(min, max)
        // With wrapping off, scrolling past the last value stops there instead of jumping back to
        // the first.
        picker.wrapSelectorWheel = false
        findViewById<View>(R.id.cancel_btn).setOnClickListener { dismiss() }
        findViewById<View>(R.id.confirm_btn).setOnClickListener {
            callback.onWorkModeFrameSelected(picker.value)
            dismiss()
        }
    }
}
