package app.core

import android.content.Context
import app.util2.SharedPrefsHelper

/** Whether the user bought the ad-free service: the purchase time the payment flow records. */
object AdPurchaseHelper {
    private const val FILE = "file_common"
    private const val AD_BUY_TIME = "ad_buy_time"

    fun getAdBuyNoShow(context: Context): Boolean =
        SharedPrefsHelper.getPrefs(context, FILE).getLong(AD_BUY_TIME, 0L) > 0L
}
