/*
 * Formats custom-mode plan entries for a period list adapter: both overridden adapter hooks cast
 * the item to CustomModePlan and delegate to formatSchedule or formatWeekDays, so an item of any
 * other type throws ClassCastException at the cast.
 */
package com.torrelia.care.viewer.workmode

import app.core.AppDirs
import ui.customperiod.CustomPeriodAdapter

internal class CustomModePlanFormatter : CustomPeriodAdapter() {
    override fun getTimeDuration(item: Any?): String {
        return formatSchedule(item as CustomModePlan)
    }

    override fun getWeekFlags(item: Any?): String {
        return formatWeekDays(item as CustomModePlan)
    }

    // Start and end times are seconds of the day
    fun formatSchedule(item: CustomModePlan): String {
        // For example, a startTime of 30600 gives 30600 / 3600 = 8 hours and (30600 / 60) % 60 =
        // 510 % 60 = 30 minutes, shown as 08:30.
        val startHour = item.startTime / 3600
        val startMinute = (item.startTime / 60) % 60
        val endHour = item.endTime / 3600
        val endMinute = (item.endTime / 60) % 60
        val modeTitle = getPlanModeTitle(item)
        return String.format("$modeTitle(%02d:%02d - %02d:%02d)", startHour, startMinute, endHour, endMinute)
    }

    // Week is a day bitmask; 127 means every day
    fun formatWeekDays(item: CustomModePlan): String {
        // A Week string that is not a number falls back to every day rather than failing.
        val weekDays = item.week.toIntOrNull() ?: 127
        return AppDirs.weekFlagsToText(weekDays)
    }
}
