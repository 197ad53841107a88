/*
 * Sends log messages to logcat and to a native log file written through NativeClient, and each
 * output has its own public flag. error writes to both outputs, info writes only to the file, and
 * debug, d and trace produce no output because trace is empty. File writes happen only once the
 * viewer SDK reports it is initialized. Long messages are split so that every written line carries
 * the level and tag prefix.
 */
package app.log

import android.text.TextUtils
import android.util.Log

import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl
import com.evlevio.smarthome.viewer.business.impl.NativeClient

public object Logger {

    /**
     * When false, error and info skip the native file; setFileLogEnabled changes it at runtime.
     */
    @JvmField
    var fileLogEnabled = true

    /**
     * Only error reads this flag, so info never reaches logcat.
     */
    @JvmField
    var logcatEnabled = true

    /**
     * Uses the fixed tag "hm", and because trace is empty nothing is written.
     */
    public fun debug(msg: String) {
        trace("hm", msg)
    }

    // Trace output is switched off.
    public fun trace(tag: String, msg: String) {
    }

    /** Debug lines with a tag; like [debug], they go through [trace]. */
    public fun d(tag: String, msg: String) {
        trace(tag, msg)
    }

    public fun error(tag: String, msg: String) {
        try {
            if (fileLogEnabled) writeToFile("E", tag, msg)
            if (logcatEnabled) Log.e(tag, msg)
        } catch (e: Exception) {
            // A failure in either output is reported to logcat under "hm" even when logcatEnabled
            // is false; a null exception message becomes an empty string.
            Log.e("hm", e.message ?: "")
        }
    }

    public fun info(tag: String, msg: String) {
        try {
            if (fileLogEnabled) writeToFile("I", tag, msg)
        } catch (e: Exception) {
            Log.e("hm", e.message ?: "")
        }
    }

    public fun setLogcatEnabled(b: Boolean) {
        logcatEnabled = b
    }

    public fun setFileLogEnabled(b: Boolean) {
        fileLogEnabled = b
    }

    public fun logError(tag: String, msg: String) {
        error(tag, msg)
    }

    // Writes the message to the native log file in chunks of 1024 characters.
    public fun writeToFile(level: String, tag: String, msg: String) {
        // An empty message is written once as the prefix alone, for example "E/Net: ".
        if (TextUtils.isEmpty(msg)) {
            if (ZJViewerSdkImpl.isInitSdk) {
                NativeClient.writeLogToFile("$level/$tag: $msg")
            }
            return
        }

        val len = msg.length
        if (len <= 0) {
            if (ZJViewerSdkImpl.isInitSdk) {
                NativeClient.writeLogToFile("$level/$tag: $msg")
            }
            return
        }

        // This is ceiling division: a 2500-character message gives (2500 + 1023) / 1024 = 3
        // chunks, covering 0-1024, 1024-2048 and 2048-2500, and each chunk is written with its own
        // prefix.
        val battalionNum = (len + 1023) / 1024
        for (p in 0 until battalionNum) {
            val begin = p * 1024
            var end = (p + 1) * 1024
            if (end > len) {
                end = len
            }
            val logString = msg.substring(begin, end)
            // While the SDK is not initialized, the chunk is dropped.
            if (ZJViewerSdkImpl.isInitSdk) {
                NativeClient.writeLogToFile("$level/$tag: $logString")
            }
        }
    }
}
