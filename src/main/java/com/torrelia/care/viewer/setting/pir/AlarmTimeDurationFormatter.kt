package com.torrelia.care.viewer.setting.pir

import com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration
import com.torrelia.care.viewer.utils.describeRepeatDays
import ui.customperiod.CustomPeriodAdapter

/**
 * 动检-检测时段 时间段适配板
 *
 */
class AlarmTimeDurationFormatter : CustomPeriodAdapter() {

    /**
     * durationItem must be an AlarmTimeDuration, or this cast throws ClassCastException.
     */
    override fun getTimeDuration(durationItem: Any?): String {
        return formatTimeRange(durationItem as AlarmTimeDuration)
    }

    override fun getWeekFlags(durationItem: Any?): String {
        return formatDurationText(durationItem as AlarmTimeDuration)
    }

    /**
     * Format time duration to readable string (e.g., "20:00 - 22:00")
     */
    fun formatTimeRange(item: AlarmTimeDuration): String {
        // The fully qualified name calls the top-level function, because an unqualified call would
        // resolve to this member and recurse.
        return com.torrelia.care.viewer.setting.pir.formatTimeRange(item)
    }

    /**
     * Format the repeat days of the duration to a readable string
     */
    fun formatDurationText(item: AlarmTimeDuration): String {
        return describeRepeatDays(item)
    }
}
