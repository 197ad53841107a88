package debuglog

import android.util.Log

/** Debug output to logcat under the tag "DebugLog". */
object DebugLog {
    @JvmStatic
    fun print(msg: String) {
        Log.d("DebugLog", msg)
    }
}
