/*
 * Top-level playback helpers: one turns the time-of-day part of a date-time string into seconds
 * since midnight, and the other detects Arabic characters.
 */
package com.evlevio.smarthome.viewer.util

/**
 * 将时间字符串中的时分秒转换为当天的秒数。
 *
 *
 * @param time 时间字符串 “2014-10-22 15:12:20”
 * @return 秒数，无法解析时返回 -1
 */
fun handleTimeToStamp(time: String?): Int {
    try {
        time?.apply {
            if (isEmpty() || !contains(" ")) {
                return -1
            }
            val s = split(" ")[1]
            if (s.contains(":")) {
                val ss = s.split(":")
                if (ss.size == 3) {
                    // For "2014-10-22 15:12:20" the result is 15*3600 + 12*60 + 20 = 54740.
                    // Non-numeric parts throw, are caught, and give -1.
                    return Integer.parseInt(ss[0]) * 3600 + Integer.parseInt(ss[1]) * 60 + Integer.parseInt(ss[2])
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return -1
}

fun isArabicString(input:String) : Boolean {
    val chars = input.toCharArray()
    chars.forEach {
        val startChar = '\u0600'
        val endChar = '\u06ff'
        // A single character in the range U+0600 to U+06FF makes the result true, and empty input
        // gives false.
        if(it in startChar..endChar)
        {
            return true
        }
    }
    return false
}
