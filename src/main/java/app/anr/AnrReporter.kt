/*
 * Uploads stored ANR reports and starts the ANR watchdog. enable does its work once per process:
 * it sends saved reports if the SDK is already initialized, then starts AnrWatchdog polling.
 * sendReports loads every report file, drops invalid ones, sorts the rest and uploads up to five
 * as a JSON array. It hands the sorted list to onReportsUploaded, which clears reports only on a
 * confirmed success. Each entry point first checks CrashGuard.isIgnored and passes any Throwable
 * to CrashGuard.guardThrowable rather than letting it escape.
 */
package app.anr

import app.crash.CrashGuard
import app.instrument.ByteUtil
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException

internal object AnrReporter {
    /**
     * Set by the first enable call and never reset, so repeat calls return before sending reports
     * or scheduling the watchdog again.
     */
    private val enabled = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun enable() {
        if (CrashGuard.isIgnored(AnrReporter::class.java)) {
            return
        }
        try {
            // getAndSet tests and marks in one step, and together with @Synchronized it keeps
            // concurrent first calls from both going ahead.
            if (enabled.getAndSet(true)) {
                return
            }
            if (FacebookSdk.isInitialized()) {
                sendReports()
            }
            AnrWatchdog.start()
        } catch (e: Throwable) {
            CrashGuard.guardThrowable(e, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        val ignored = CrashGuard.isIgnored(AnrReporter::class.java)
        try {
            if (ignored || Utility.isDataProcessingRestricted()) {
                return
            }
            val files = ByteUtil.listAnrReportFiles()
            val reports = ArrayList<InstrumentData>(files.size)
            for (file in files) {
                reports.add(InstrumentData.Builder.load(file))
            }
            // Reports whose isValid() is false are left out of the upload and are not passed to
            // onReportsUploaded.
            val validReports = ArrayList<InstrumentData>()
            for (report in reports) {
                if (report.isValid()) {
                    validReports.add(report)
                }
            }
            // The order comes from InstrumentData.compareTo through compareReports. sortedWith is
            // stable, so reports that compare equal keep their file order. With eight valid
            // reports, indices 0 to 4 of this order go into the array.
            val sortedWith = validReports.sortedWith(Comparator { data, data1 ->
                compareReports(
                    data,
                    data1
                )
            })
            val array = JSONArray()
            // at most five reports per request
            for (i in 0 until min(sortedWith.size, 5)) {
                array.put(sortedWith[i])
            }
            ByteUtil.postReports("anr_reports", array) { graphResponse ->
                onReportsUploaded(
                    sortedWith,
                    graphResponse
                )
            }
        } catch (e: Throwable) {
            CrashGuard.guardThrowable(e, AnrReporter::class.java)
        }
    }

    private fun compareReports(data: InstrumentData, data1: InstrumentData): Int {
        // Returning 0 when ignored, or when compareTo throws, treats the pair as equal, so a
        // failing comparison cannot abort the sort.
        return if (CrashGuard.isIgnored(AnrReporter::class.java)) {
            0
        } else try {
            data.compareTo(data1)
        } catch (e: Throwable) {
            CrashGuard.guardThrowable(e, AnrReporter::class.java)
            0
        }
    }

    private fun onReportsUploaded(list: List<InstrumentData>, response: GraphResponse) {
        if (CrashGuard.isIgnored(AnrReporter::class.java)) {
            return
        }
        try {
            try {
                // clear() runs on each report only when there is no error and the body has "success"
                // true. A missing or non-boolean "success" throws JSONException, which is
                // swallowed and leaves the reports untouched.
                if (response.getError() == null) {
                    val json = response.getJSONObject()
                    // The == true test also covers a null body, which skips clearing.
                    if (json?.getBoolean("success") == true) {
                        val iterator = list.iterator()
                        while (iterator.hasNext()) {
                            iterator.next().clear()
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        } catch (e: Throwable) {
            CrashGuard.guardThrowable(e, AnrReporter::class.java)
        }
    }
}
