package billing.tracker

import android.content.Context
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/** Runs purchase report jobs for one product type, at once or on a background thread. */
class PurchaseReporter private constructor(private val context: Context) {

    fun sendAsync(skuType: String, job: () -> Unit) {
        executor.execute { job() }
    }

    fun sendNow(skuType: String, job: () -> Unit) {
        job()
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        /** Set when purchases wait to be reported. */
        val pendingFlag = AtomicBoolean(false)

        /** Purchases (JSON) and product ids waiting to be reported. */
        val pendingPurchases: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
        val pendingSkus: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

        fun reporterFor(context: Context?): PurchaseReporter? = context?.let { PurchaseReporter(it.applicationContext) }
    }
}
