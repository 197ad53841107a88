package logging

import android.util.Log

/** Debug-level log lines under the caller's tag. */
object LogHelper {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
