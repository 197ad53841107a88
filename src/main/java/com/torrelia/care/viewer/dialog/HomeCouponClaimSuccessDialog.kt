/*
 * Shows a claim-success message with a per-second countdown, then dismisses and runs the onJump
 * callback either when the countdown ends or when the message is tapped. Both paths go through
 * jumpNow, whose flag makes the callback run at most once. The timer is cancelled on jump and on
 * destroy, so a popup destroyed before finishing never calls onJump.
 */
package com.torrelia.care.viewer.dialog

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.hm.xpopup.core.CenterPopupView
import com.torrelia.care.viewer.R
import java.util.Locale

/**
 * Coupon claimed popup (see [R.layout.dialog_home_coupon_claim_success]).
 * Shows remaining seconds; after countdown, dismiss then run [onJump].
 */
class HomeCouponClaimSuccessDialog(
    activity: Activity,
    @StringRes private val messageResId: Int = R.string.coupon_activity_claim_success_tip,
    private val countdownSeconds: Int = DEFAULT_COUNTDOWN_SECONDS,
    private val onJump: () -> Unit
) : CenterPopupView(activity) {

    private var countdownTv: TextView? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set by the first jumpNow call; later calls from a tap or timer finish return early.
     */
    private var jumpInvoked = false

    override fun getImplLayoutId(): Int = R.layout.dialog_home_coupon_claim_success

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.coupon_activity_claim_success_tv).setText(messageResId)
        countdownTv = findViewById(R.id.coupon_activity_claim_countdown_tv)
        startCountdown()
        findViewById<View>(R.id.coupon_activity_claim_success_tv).setOnClickListener {
            jumpNow()
        }
    }

    private fun startCountdown() {
        // Total duration uses a Long multiply, and ticks arrive every 1000 ms.
        countDownTimer = object : CountDownTimer((countdownSeconds * 1000L), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Adds one to round up: with 3 seconds, the first tick at about 2999 ms gives 2 +
                // 1, showing "3s". Locale.US keeps the digits in ASCII.
                countdownTv?.text = String.format(
                    Locale.US,
                    "%ds",
                    (millisUntilFinished / 1000).toInt() + 1
                )
            }

            override fun onFinish() {
                // The last tick shows "1s", so the finish step sets "0s" itself.
                countdownTv?.text = String.format(Locale.US, "%ds", 0)
                jumpNow()
            }
        }.also { it.start() }
    }

    private fun jumpNow() {
        if (jumpInvoked) return
        jumpInvoked = true
        // Cancelling stops a later onFinish after a tap.
        countDownTimer?.cancel()
        // onJump runs only after the dismiss completes.
        dismissWith {
            onJump()
        }
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_COUNTDOWN_SECONDS = 3
    }
}
