/*
 * Keeps one WelnotoTimeDataBase period, which the switch and the start-time picker edit and which
 * saveTimePeriod sends through a WelnotoTimeScheduler. init must run first because it creates the
 * scheduler and fills in defaults; without it, save and reset report error −1. The modified flag
 * tracks edits that have not been saved.
 */
package com.torrelia.framwork.view

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.callbacks.ResultListener
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.dataBase.WelnotoTimeDataBase
import welnoto.WelnotoTimeScheduler
import java.util.Locale

/**
 * White-light timer of the device config screen: a switch and the daily start time of the lamp
 * period. Changes are kept until saveTimePeriod writes them to the device (resetTimePeriod removes
 * the period from the device).
 */
class WhiteLightTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val lightSwitch = SwitchCompat(context)
    private val startTime = TextView(context)
    private var scheduler: WelnotoTimeScheduler? = null
    private val period = WelnotoTimeDataBase()
    private var modified = false

    init {
        orientation = VERTICAL
        addView(lightSwitch)
        addView(startTime)
        // This also fires when init sets isChecked, which is why init clears modified afterwards.
        lightSwitch.setOnCheckedChangeListener { _, checked ->
            period.isOpenFlag = checked
            modified = true
        }
        startTime.setOnClickListener {
            // Opens the picker at the stored time, or at 18:00 if there is none; a part that is
            // not a number opens as 0.
            val (h, m) = (period.hourAndMinute ?: "18:00").split(":").map { it.toIntOrNull() ?: 0 }
            TimePickerDialog(context, { _, hour, minute ->
                period.hourAndMinute = String.format(Locale.US, "%02d:%02d", hour, minute)
                startTime.text = period.hourAndMinute
                modified = true
            }, h, m, true).show()
        }
    }

    fun init(activity: Activity, deviceId: String) {
        scheduler = WelnotoTimeScheduler.create(activity, deviceId)
        period.deviceID = deviceId
        // A period without a start time gets 18:00 together with the default duration and week
        // code.
        if (period.hourAndMinute == null) {
            period.hourAndMinute = "18:00"
            period.duration = "720"
            period.weekCode = 127
        }
        startTime.text = period.hourAndMinute
        lightSwitch.isChecked = period.isOpenFlag
        // Cleared last, after the widgets are set, so loading does not count as a change.
        modified = false
    }

    fun getLightSwitchIsChecked(): Boolean = lightSwitch.isChecked

    fun isModified(): Boolean = modified

    fun saveTimePeriod(callback: IResultCallback) {
        val s = scheduler ?: return callback.onError(-1)
        s.setWhiteLightPeriod(period, object : ResultListener {
            override fun onSuccess() {
                modified = false
                callback.onSuccess()
            }

            // A failed write keeps modified true and reports −1.
            override fun onFail() = callback.onError(-1)
        })
    }

    fun resetTimePeriod(callback: IResultCallback) {
        val s = scheduler ?: return callback.onError(-1)
        // The callback goes straight to the scheduler, and modified is left unchanged.
        s.deleteWhiteLampPolicy(period, callback)
    }
}
