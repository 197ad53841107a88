/*
 * Turns an AlarmTimeDuration into display data: formatTimeRange renders its start and end seconds
 * as "HH:mm - HH:mm", and getWeekDays expands its weekFlag bitmask into day numbers 1 to 7.
 */
package com.torrelia.care.viewer.setting.pir

import com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration

/**
 * Format time duration to readable string (e.g., "20:00 - 22:00")
 */
fun formatTimeRange(alarmTimeDuration: AlarmTimeDuration): String {
    val startTime: Int = alarmTimeDuration.startTime
    val endTime: Int = alarmTimeDuration.endTime

    val startHour: Int = startTime / 3600
    val startMinute: Int = startTime / 60 - startHour * 60
    // Values are seconds of the day, and leftover seconds are dropped. An end of 86400 is pulled
    // back to 86399 so it prints 23:59 instead of 24:00, while an end of 79200 prints 22:00.
    val endHour: Int = (if (86400 == endTime) endTime - 1 else endTime) / 3600
    val endMinute: Int = (if (86400 == endTime) endTime - 1 else endTime) / 60 % 60
    return String.format("%02d:%02d", startHour, startMinute) +
            " - " + String.format("%02d:%02d", endHour, endMinute)
}

/**
 * Convert weekFlag to list of week day numbers
 */
fun getWeekDays(duration: AlarmTimeDuration): Array<Int> {

    val weekFlag = duration.weekFlag
    val startTime = duration.startTime
    val endTime = duration.endTime

    val weekDays = mutableListOf<Int>()

    // Bits 0..6 of weekFlag select days 1..7; 0 and 127 fall back to all days
    if (weekFlag != 0 && weekFlag != 127) {
        // Days come back in ascending order; for example, weekFlag 5 yields [1, 3].
        if ((weekFlag and 0x01) > 0) weekDays.add(1)
        if ((weekFlag and 0x02) > 0) weekDays.add(2)
        if ((weekFlag and 0x04) > 0) weekDays.add(3)
        if ((weekFlag and 0x08) > 0) weekDays.add(4)
        if ((weekFlag and 0x10) > 0) weekDays.add(5)
        if ((weekFlag and 0x20) > 0) weekDays.add(6)
        if ((weekFlag and 0x40) > 0) weekDays.add(7)

        // A nonzero flag with none of bits 0..6 set, such as 128, also yields all seven days.
        if (weekDays.isEmpty()) {
            return arrayOf(1, 2, 3, 4, 5, 6, 7) // Default to all days
        }

        return weekDays.toTypedArray()
    }

    if((startTime == 0 && endTime == 86399) || (startTime == 0 && endTime == 86340)){
       return arrayOf(1, 2, 3, 4, 5, 6, 7)
    }

    return arrayOf(1, 2, 3, 4, 5, 6, 7)
}
