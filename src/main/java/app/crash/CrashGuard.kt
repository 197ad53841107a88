/*
 * Records exceptions reported by guarded code and marks the reporting object so its later runs can
 * skip themselves. guardThrowable does nothing until enable() is called; then it adds the object
 * to a weak set, logs through ExceptionLogger and a CrashShield instrument record when the
 * Facebook SDK is initialized, and calls rethrowOnMainThread.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import app.analysis.ExceptionLogger
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    @JvmStatic
    var enabled = false
    /**
     * Weak keys let ignored objects be garbage-collected; the set does not keep them alive.
     */
    private val ignoredObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    /**
     * Returns a constant false, so rethrowOnMainThread posts nothing.
     */
    @JvmStatic
    fun isDispatchEnabled(): Boolean = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (isDispatchEnabled()) {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    // The runnable is itself guarded, so a crash here is recorded instead of propagated.
                    if (isIgnored(this)) {
                        return
                    }
                    try {
                        if (isIgnored(this)) {
                            return
                        }
                        try {
                            // Wrapping and catching at once routes the original throwable to
                            // guardThrowable with the runnable as key, which marks it ignored for
                            // any later run.
                            throw RuntimeException(throwable)
                        } catch (t: Throwable) {
                            guardThrowable(t, this)
                        }
                    } catch (t: Throwable) {
                        guardThrowable(t, this)
                    }
                }
            })
        }
    }

    @JvmStatic
    fun guardThrowable(e: Throwable?, o: Any) {
        if (!enabled) {
            return
        }
        // Recorded before logging, so isIgnored(o) is true even when FacebookSdk.isInitialized() skips the log.
        ignoredObjects.add(o)
        if (FacebookSdk.isInitialized()) {
            ExceptionLogger.log(e)
            InstrumentData.Builder.build(
                e,
                InstrumentData.Type.CrashShield
            ).save()
        }
        rethrowOnMainThread(e)
    }

    @JvmStatic
    fun isIgnored(o: Any): Boolean {
        return ignoredObjects.contains(o)
    }
}
