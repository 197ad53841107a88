/*
 * Builds a purchase popup in code with the package name, the symbol plus formatted price, one
 * button per pay way and a cancel button. The pay ways come from the package's codes, with a
 * single build-based fallback when none is known. The order device values are read through
 * functions only when a pay button is clicked, so subclasses can supply them; the base defaults
 * are an empty id and an empty list.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hm.base.HmBaseApplication
import com.hm.base.utils.ex.formatPrice
import com.hm.xpopup.core.CenterPopupView
import com.torrelia.framwork.network.model.PayInfoBean

/**
 * A popup offering one package: its name and price, one button per pay way the package allows,
 * and a close button. Paying reports to [listener] and closes the popup.
 */
open class PackagePayPopup(
    context: Context,
    protected val payInfo: PayInfoBean,
    private val listener: RecommendPayListener,
    private val orderDid: () -> String = { "" },
    private val orderDeviceIds: () -> List<String> = { emptyList() }
) : CenterPopupView(context) {

    override fun onCreate() {
        // Padding is given in dp, so at density 3 the 20 dp padding becomes 60 px.
        val dp = resources.displayMetrics.density
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            val pad = (20 * dp).toInt()
            setPadding(pad, pad, pad, pad)
        }
        box.addView(TextView(context).apply { text = payInfo.name; gravity = Gravity.CENTER; textSize = 18f })
        box.addView(TextView(context).apply {
            text = CurrencySymbolFormatter.formatCurrencySymbol(payInfo) + payInfo.price.formatPrice()
            gravity = Gravity.CENTER
            textSize = 22f
        })
        for (payType in payTypes()) {
            box.addView(Button(context).apply {
                text = payType
                setOnClickListener {
                    // The popup closes before the listener runs, and payCode is always passed as
                    // null here.
                    dismiss()
                    listener.onPay(payInfo, null, payType, orderDid(), orderDeviceIds())
                }
            })
        }
        // Cancel closes the popup without calling the listener.
        box.addView(Button(context).apply {
            setText(android.R.string.cancel)
            setOnClickListener { dismiss() }
        })
        addView(box)
    }

    /** Pay ways of the package: "4" Google Play, "3" PayPal, "2" WeChat, "1" Alipay. */
    private fun payTypes(): List<String> {
        val codes = payInfo.pay.orEmpty()
        // Unknown codes are dropped, while order and duplicates are kept: the codes "3", "9", "4"
        // give paypal, then google.
        val types = codes.mapNotNull {
            when (it) {
                "4" -> "google"
                "3" -> "paypal"
                "2" -> "weixin"
                "1" -> "alipay"
                else -> null
            }
        }
        // With no usable code, the popup still offers one pay way, chosen by the build.
        return types.ifEmpty { if (HmBaseApplication.isGooglePlayVersion()) listOf("google") else listOf("weixin") }
    }
}

/** Shown when the user leaves a purchase: offers the package once more. */
class PaymentRetainDialog(
    activity: Activity, payInfo: PayInfoBean,
    val packageId: String, val funnelId: String, val funnelLevel: String, val sceneId: String, val recommendId: String,
    listener: RecommendPayListener
) : PackagePayPopup(activity, payInfo, listener)
