/*
 * Builds Android CountDownTimers that tick every 1000 ms over seconds × 1000 ms. Only the timer
 * made by startCountdown is stored in running, so at most one mm:ss countdown is live, and
 * stopCountdown or a new start ends it. Timers from createTimer are not tracked here, so their
 * caller must start and cancel them.
 */
package com.torrelia.care.viewer.utils

import android.os.CountDownTimer
import android.widget.TextView
import app.util2.DialogHelper
import java.util.Locale

/** Countdown timers for popups: a plain one with a listener, and one shown as mm:ss that closes its dialog at zero. */
object CountdownTimerUtil {
    interface CountdownListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    /**
     * Holds the countdown from startCountdown. It is null before the first start and after
     * stopCountdown.
     */
    private var running: CountDownTimer? = null

    /**
     * Returns the timer unstarted, so the caller must call start(). Multiplying by 1000L makes the
     * product a Long before it is formed.
     */
    fun createTimer(seconds: Int, listener: CountdownListener): CountDownTimer =
        object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) = listener.onTick(millisUntilFinished)
            override fun onFinish() = listener.onFinish()
        }

    fun startCountdown(seconds: Int, dialog: DialogHelper?, minuteView: TextView, secondView: TextView) {
        // Cancels any earlier countdown first, so two timers never write into the same views.
        stopCountdown()
        running = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, truncated. For example, 125 500 ms gives 125, shown as "02"
                // and "05".
                val left = millisUntilFinished / 1000
                minuteView.text = String.format(Locale.US, "%02d", left / 60)
                secondView.text = String.format(Locale.US, "%02d", left % 60)
            }

            override fun onFinish() {
                minuteView.text = "00"
                secondView.text = "00"
                // With a null dialog, the views just stay at 00.
                dialog?.dismissAll()
            }
        }.start()
    }

    fun stopCountdown() {
        running?.cancel()
        running = null
    }
}
