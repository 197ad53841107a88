/*
 * Holds the playback screen's mode, source and empty-state constants. It also has helpers that
 * convert between a count of seconds, hour-minute(-second) values and colon-separated time
 * strings.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

/**
 * 时间轴模式
 */
const val TIME_LINE_MODE = 0

/**
 * 事件列表模式
 */
const val EVENT_LIST_MODE = 1

/**
 * 云播
 */
const val TIMELINE_CLOUD: Int = 0

/**
 * 卡播
 */
const val TIMELINE_CARD: Int = 1

/**
 * 既无事件也无录像
 */
const val EVENT_AND_RECORD_EMPTY = 0

/**
 * 设备无内存卡
 */
const val NO_SD_CARD = 1

/**
 * 设备已离线
 */
const val DEVICE_OFFLINE = 2

const val FIND_TIME_NEXT = 0
const val FIND_TIME_NEXT_JUMP_CURR = 1
const val FIND_TIME_PRE = 2

/**
 * Compares the hour first, then the minute, then the second, and returns -1 when this time is
 * earlier. For example, 10:05:30 against 10:06:00 gives -1, because the hours match and 5 < 6.
 */
fun DateTimeHMS.compareToHMS(other: DateTimeHMS): Int {
    val h = other.hour
    val m = other.minute
    val s = other.second
    if (hour == h && minute == m && second == s) {
        return 0
    }
    if (hour <= h && (hour != h || minute <= m) && (hour != h || minute != m || second <= s)) {
        return -1
    }
    return 1
}

/**
 * Leftover seconds are dropped: 3725 gives hour 1 and minute 2, and the 5 seconds are lost.
 */
fun handleSecondToHM(second: Int): DateTimeHM {
    val h = second / 60 / 60
    val m = (second - h * 60 * 60) / 60
    return DateTimeHM(h, m)
}

fun handleSecondToHMS(second: Int): DateTimeHMS {
    val h = second / 60 / 60
    val leftM = second - h * 60 * 60
    val m = leftM / 60
    val s = leftM - m * 60
    return DateTimeHMS(h, m, s)

}

/**
 * Pads each part to two digits, so 3725 becomes "01:02:05". Hours are not wrapped, so 360000
 * seconds gives "100:00:00".
 */
fun handleSecondToHMSString(second: Int): String {
    val h = second / 60 / 60
    val irH = if (h < 10) "0$h" else h.toString()
    val leftM = second - h * 60 * 60
    val m = leftM / 60
    val irM = if (m < 10) "0$m" else "$m"
    val s = leftM - m * 60
    val irS = if (s < 10) "0$s" else "$s"

    return "$irH:$irM:$irS"
}

/**
 * Needs at least two colon-separated numeric parts; otherwise the index or toInt throws.
 */
fun String.handleStringToHM(): DateTimeHM {
    val split = this.split(":")
    return DateTimeHM(split[0].toInt(), split[1].toInt())
}

fun handleStringToHMS(time: String): DateTimeHMS {
    val split = time.split(":")
    return DateTimeHMS(split[0].toInt(), split[1].toInt(), split[2].toInt())
}
