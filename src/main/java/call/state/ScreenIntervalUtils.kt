/*
 * Helpers for the screen-off interval: reading its JSON text from app assets and formatting a
 * second count as hh:mm:ss.
 */
@file:JvmName("ScreenIntervalUtils")

package call.state

import android.content.Context

import java.io.BufferedReader
import java.io.InputStreamReader

fun Context.readIntervalJson(): String {
    // Throws IOException when the asset is missing.
    val inputStream = assets.open("auto_turn_off_screen_interval.json")
    val bufferedReader = BufferedReader(InputStreamReader(inputStream))
    // use closes the reader and the stream even on an exception; lines are joined without
    // separators, which keeps JSON valid.
    return bufferedReader.use { reader ->
        val stringBuilder = java.lang.StringBuilder()
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            stringBuilder.append(line)
        }
        stringBuilder.toString()
    }
}

//将秒数转为时间 hh:mm:ss形式
fun formatSecondsToTime(seconds: Int): String {
    var s = seconds
    // Values of one day or more clamp to "24:00:00".
    if (s >= 24 * 60 * 60) return "24:00:00"
    val timeStr: String
    // E.g. 3725 gives 1 hour, 2 minutes and 5 seconds, so "01:02:05".
    var hour: Int = s / 3600
    val minute = s / 60 % 60
    s %= 60
    val addH: String = if (hour < 10) "0$hour" else "$hour"
    val addM: String = if (minute < 10) "0$minute" else "$minute"
    val addS: String = if (s < 10) "0$s" else "$s"
    timeStr = "$addH:$addM:$addS"
    return timeStr
}
