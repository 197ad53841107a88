/*
 * init builds one radio button per basic mode and tags each button with its mode code, so
 * showPanel can check the current mode by tag. showPanel stores the device id and, when given a
 * ComponentActivity, gets that activity's LightModeViewModel once. select uses both the device id
 * and the view model. Before showPanel, or when the activity is not a ComponentActivity, a click
 * only reports the mode name, because viewModel is null.
 */
package com.torrelia.care.viewer.lightmode

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Light mode chooser shown on the live and device-config screens: one option per basic light mode;
 * picking one switches the device through LightModeViewModel and reports the mode's name.
 */
class LightModeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnResultCallback {
        fun onResult(state: String)
    }

    private val group = RadioGroup(context)
    private var resultCallback: OnResultCallback? = null
    private var viewModel: LightModeViewModel? = null
    private var deviceId: String = ""

    init {
        orientation = VERTICAL
        addView(group)
        LightModeConstants.basicModes.forEach { mode ->
            val option = RadioButton(context)
            // A generated id lets group.check select this button.
            option.id = View.generateViewId()
            option.tag = mode
            option.text = getLocalizedModeName(mode)
            option.setOnClickListener { select(mode) }
            group.addView(option)
        }
    }

    fun setOnResultCallback(callback: OnResultCallback?) {
        resultCallback = callback
    }

    /** Shows the options for the device, the device's current mode checked. */
    fun showPanel(activity: Activity, deviceId: String, index: Int) {
        this.deviceId = deviceId
        val owner = activity as? ComponentActivity
        // The view model is fetched only the first time. A later call with another activity keeps
        // the first one.
        if (owner != null && viewModel == null) {
            viewModel = ViewModelProvider(owner)[LightModeViewModel::class.java]
        }
        // Without a view model or a current mode in its state, the caller's index is turned into a
        // mode code.
        val current = viewModel?.state?.value?.currentMode ?: LightModeConstants.getModeCodeFromIndex(index)
        // A code with no matching button leaves the checked option unchanged.
        group.findViewWithTag<RadioButton>(current)?.let { group.check(it.id) }
        visibility = VISIBLE
    }

    fun showDialog(activity: Activity, deviceId: String, index: Int) = showPanel(activity, deviceId, index)

    fun hide() {
        visibility = GONE
    }

    private fun select(mode: String) {
        viewModel?.switchMode(deviceId, mode)
        // The localised name is reported even when there is no view model to switch the device.
        resultCallback?.onResult(getLocalizedModeName(mode))
    }
}
