/*
 * Formats CustomModePlan rows for CustomPeriodAdapter as the localized mode name followed by an
 * hh:mm start-end range, and passes the plan's week value to AppDirs.formatWeek.
 */
package com.torrelia.care.viewer.lightmode

import app.core.AppDirs
import com.torrelia.care.viewer.workmode.CustomModePlan
import ui.customperiod.CustomPeriodAdapter

class CustomModePlanFormatter : CustomPeriodAdapter() {
    override fun getTimeDuration(item: Any?): String {
        item as CustomModePlan
        // Times are seconds into the day, so 86399 gives 23 hours and 59 minutes.
        val startHour = item.startTime / 3600
        val startMin = (item.startTime / 60) % 60
        val endHour = item.endTime / 3600
        val endMin = (item.endTime / 60) % 60

        val modeName = getPlanModeName(item)
        return String.format("$modeName(%02d:%02d - %02d:%02d)", startHour, startMin, endHour, endMin)
    }

    override fun getWeekFlags(item: Any?): String {
        item as CustomModePlan
        return AppDirs.formatWeek(item.week.toIntOrNull() ?: 127)
    }
}
