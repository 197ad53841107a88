/*
 * Polls every 500 ms on its own single background thread for this app's processes that the system
 * reports as not responding. It saves one ANR report per distinct main-thread stack trace. start
 * schedules poll, and poll takes the ActivityManager from the SDK context and passes it to
 * checkProcesses, which builds and saves the report that AnrReporter later loads and uploads.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.crash.CrashGuard
import app.instrument.ByteUtil
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal object AnrWatchdog {
    /**
     * This app's uid, used to skip error-state entries that belong to other apps.
     */
    private val uid = Process.myUid()
    private val executor = Executors.newSingleThreadScheduledExecutor()
    /**
     * The last saved stack trace. An ANR whose main-thread stack matches it is not saved again, so
     * one hang seen on several polls yields a single report.
     */
    private var lastMessage = ""
    private val pollTask = Runnable { poll() }

    @JvmStatic
    fun poll() {
        if (CrashGuard.isIgnored(
                AnrWatchdog::class.java
            )
        ) {
            return
        }
        try {
            val systemService = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)
            checkProcesses(systemService as ActivityManager)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashGuard.guardThrowable(e, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun checkProcesses(manager: ActivityManager?) {
        if (CrashGuard.isIgnored(AnrWatchdog::class.java) || manager == null) {
            return
        }
        try {
            val processesInErrorState = manager.processesInErrorState
            if (processesInErrorState != null) {
                for (info in processesInErrorState) {
                    // 2: the process is not responding
                    if (info.condition == 2 && info.uid == uid) {
                        val thread = Looper.getMainLooper().thread
                        val stackTrace = ByteUtil.getStackTrace(thread)
                        if (stackTrace != lastMessage && ByteUtil.shouldReport(thread)) {
                            lastMessage = stackTrace
                            InstrumentData.Builder.build(info.shortMsg, stackTrace).save()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            CrashGuard.guardThrowable(e, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (CrashGuard.isIgnored(
                AnrWatchdog::class.java
            )
        ) {
            return
        }
        try {
            // The first poll runs at once, and each later one starts 500 ms after the previous one
            // finishes, so polls never overlap. Each call adds another schedule;
            // AnrReporter.enable calls it only once.
            executor.scheduleWithFixedDelay(pollTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            CrashGuard.guardThrowable(e, AnrWatchdog::class.java)
        }
    }
}
