/*
 * Reports pending in-app purchases at startup. trackPurchasesOnStart checks that the billing
 * Purchase class can be found and gets a reporter for the context. If the pending flag is set, it
 * hands the reporter either an async or an immediate callback. Both callbacks end in
 * flushPendingPurchases, which sends the pending purchases and SKUs. Each entry point returns at
 * once when CrashGuard reports it ignored, and passes any Throwable to CrashGuard instead of
 * throwing.
 */
package billing.tracker

import android.content.Context
import app.crash.CrashGuard

object BillingTracker {

    @JvmStatic
    fun trackPurchasesOnStart(context: Context) {
        if (CrashGuard.isIgnored(BillingTracker::class.java)) return
        try {
            // The class is looked up by name; a null result skips reporting entirely.
            if (ClassLookup.findClass("com.android.billingclient.api.Purchase") != null) {
                val reporter = PurchaseReporter.Companion.reporterFor(context) ?: return
                val hasPending = PurchaseReporter.Companion.pendingFlag.get()
                if (hasPending) {
                    if (ReportSender.isAsyncEnabled()) {
                        reporter.sendAsync("inapp") {
                            sendPurchaseReport()
                        }
                    } else {
                        reporter.sendNow("inapp") {
                            sendPurchaseReportFallback()
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            CrashGuard.guardThrowable(ex, BillingTracker::class.java)
        }
    }

    @JvmStatic
    fun sendPurchaseReport() {
        if (CrashGuard.isIgnored(BillingTracker::class.java)) return
        try {
            flushPendingPurchases()
        } catch (ex: Throwable) {
            CrashGuard.guardThrowable(ex, BillingTracker::class.java)
        }
    }

    @JvmStatic
    fun sendPurchaseReportFallback() {
        if (CrashGuard.isIgnored(BillingTracker::class.java)) return
        try {
            flushPendingPurchases()
        } catch (ex: Throwable) {
            CrashGuard.guardThrowable(ex, BillingTracker::class.java)
        }
    }

    fun flushPendingPurchases() {
        if (CrashGuard.isIgnored(this)) return
        try {
            ReportSender.send(PurchaseReporter.Companion.pendingPurchases, PurchaseReporter.Companion.pendingSkus)
            // Clearing runs only after send returns without throwing; only the purchase list is
            // cleared, and pendingSkus is left as is.
            PurchaseReporter.Companion.pendingPurchases.clear()
        } catch (ex: Throwable) {
            CrashGuard.guardThrowable(ex, this)
        }
    }

}
