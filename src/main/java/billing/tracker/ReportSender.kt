package billing.tracker

import app.log.Logger

/** Hands pending purchase reports to the log. */
object ReportSender {
    @JvmStatic
    fun isAsyncEnabled(): Boolean = true

    @JvmStatic
    fun send(purchases: List<String>, skus: List<String>) {
        Logger.info("BillingTracker", "purchases=${purchases.size} skus=${skus.size}")
    }
}
