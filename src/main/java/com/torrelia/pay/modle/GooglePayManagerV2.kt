/*
 * Wraps one BillingClient behind a process-wide instance: queryProducts and queryPurchases connect
 * first and then hand control back to a PayFlowCallback, while launchPurchase starts a purchase
 * or, without a product id, re-reports owned purchases. Product details fetched by
 * queryProductDetails are cached by product id for getProductDetails. ownedPurchases gains each
 * completed purchase and is replaced by queryPurchases. A non-null listener passed to
 * queryProducts or the PayParams launchPurchase is also kept for the context-based launchPurchase.
 */
package com.torrelia.pay.modle

import android.content.Context
import billing.ProductListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.g0_2
import com.android.billingclient.api.i0_2
import com.torrelia.care.viewer.JsBridge.bean.GooglePlayInfo
import paycallback.GooglePurchaseListener
import java.util.concurrent.ConcurrentHashMap

/** The app's side of Google Play billing: product prices, purchases and owned purchases. */
class GooglePayManagerV2 private constructor(context: Context) {
    private val client = BillingClient()
    /**
     * Keyed by productId and only added to, so a later query overwrites entries with the same id.
     */
    private val productDetails = ConcurrentHashMap<String, g0_2>()
    /**
     * Every access here locks on the list itself.
     */
    private val ownedPurchases = ArrayList<i0_2>()

    @Volatile
    private var purchaseListener: GooglePurchaseListener? = null

    /** Connects, then runs the flow's request; if the store cannot be reached the flow reports back. */
    fun queryProducts(request: PayParams, flow: PayFlowCallback, listener: GooglePurchaseListener?) {
        // A null listener keeps the one stored before.
        if (listener != null) purchaseListener = listener
        val code = client.startConnection()
        listener?.onResponseCode(code)
        // Only OK runs the request; any other code goes straight to sendResultToWebView.
        if (code == BillingClient.OK) flow.runRequest() else flow.sendResultToWebView()
    }

    /** type is "inapp" or "subs"; the listener gets the prices of the products the store knows. */
    fun queryProductDetails(type: String, products: List<String>, listener: ProductListener?) {
        val details = client.queryProductDetails(type, products)
        val infos = ArrayList<GooglePlayInfo>()
        for (d in details) {
            productDetails[d.productId] = d
            infos.add(GooglePlayInfoConverter.fromProductDetails(d))
        }
        listener?.onProductList(infos)
    }

    /**
     * Only products loaded by queryProductDetails are found; a null key or unknown id gives null.
     */
    fun getProductDetails(googleKey: String?): g0_2? = if (googleKey == null) null else productDetails[googleKey]

    /** Without a product id, binds the purchases the store already reports to the order. */
    fun launchPurchase(params: PayParams, listener: GooglePurchaseListener?) {
        if (listener != null) purchaseListener = listener
        // Each owned in-app and subscription purchase is confirmed against this order under its
        // first product id, or an empty string; with none, ITEM_UNAVAILABLE is sent as a response
        // code.
        if (params.googleKey.isEmpty()) {
            val owned = client.queryPurchases(INAPP) + client.queryPurchases(SUBS)
            for (p in owned) listener?.onPurchaseConfirmed(p, params.orderNo, p.products.firstOrNull() ?: "")
            if (owned.isEmpty()) listener?.onResponseCode(BillingClient.ITEM_UNAVAILABLE)
            return
        }
        purchase(params.orderNo, params.googleKey, listener)
    }

    fun launchPurchase(context: Context, orderNo: String, googleKey: String, deviceId: String?, scene: String?, extras: Map<String, String>) {
        // Reports to the listener kept by an earlier call, or to none if there is none.
        purchase(orderNo, googleKey, purchaseListener)
    }

    private fun purchase(orderNo: String, googleKey: String, listener: GooglePurchaseListener?) {
        val purchase = client.launchBillingFlow(googleKey)
        // A null result means no purchase was made and is reported as BILLING_UNAVAILABLE.
        if (purchase == null) {
            listener?.onError(BillingClient.BILLING_UNAVAILABLE, "Google Play billing unavailable")
            return
        }
        synchronized(ownedPurchases) { ownedPurchases.add(purchase) }
        // OK is reported before the confirmation, and PaymentManager treats the confirmation as
        // success.
        listener?.onResponseCode(BillingClient.OK)
        listener?.onPurchaseConfirmed(purchase, orderNo, googleKey)
    }

    /** Refreshes the owned purchases; unless query-only, each one is passed to the listener for confirmation. */
    fun queryPurchases(request: GooglePayRequestV2, flow: PayFlowCallback?, listener: GooglePurchaseListener?) {
        // A failed connection skips the listener but still lets the flow report.
        if (client.startConnection() != BillingClient.OK) {
            flow?.sendResultToWebView()
            return
        }
        val owned = client.queryPurchases(INAPP) + client.queryPurchases(SUBS)
        synchronized(ownedPurchases) {
            // Clearing before adding replaces the cached purchases with this query's result.
            ownedPurchases.clear()
            ownedPurchases.addAll(owned)
        }
        if (!request.isQueryOnly) {
            for (p in owned) listener?.onPurchaseConfirmed(p, request.orderNo, p.products.firstOrNull() ?: "")
        }
        // The request runs after the purchases are refreshed, whether or not they were passed to
        // the listener.
        flow?.runRequest()
    }

    companion object {
        /** PayInfoBean.subscription as text: "0" a one-off package, "1" a subscription. */
        const val MONTHLY_TYPE = "0"
        private const val INAPP = "inapp"
        private const val SUBS = "subs"

        @Volatile
        private var instance: GooglePayManagerV2? = null

        /**
         * Double-checked creation on the volatile field; the application context is passed, so an
         * activity handed in is not held.
         */
        fun getInstance(context: Context): GooglePayManagerV2 =
            instance ?: synchronized(this) { instance ?: GooglePayManagerV2(context.applicationContext).also { instance = it } }

        @JvmStatic
        fun getInAppType(): String = "0"

        @JvmStatic
        fun getSubsType(): String = "1"
    }
}
