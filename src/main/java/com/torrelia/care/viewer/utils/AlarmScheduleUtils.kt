/*
 * Turns an alarm's repeat days into display text. The day numbers from getWeekDays become the
 * localized everyday string when there are seven of them; otherwise they become localized weekday
 * names joined by "、".
 */
package com.torrelia.care.viewer.utils

import com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.setting.pir.getWeekDays

internal fun describeRepeatDays(alarmTimeDuration: AlarmTimeDuration): String {
    val days = getWeekDays(alarmTimeDuration)
    // Only the count is checked, so any seven entries give the single everyday string instead of a
    // list of names.
    if (days.size == 7) {
        return HmBaseApplication.getInstance().getString(R.string.motion_setting_dayly_schedule_everyday_text)
    }

    return buildString {
        days.forEachIndexed { index, day ->
            val name = day.weekdayName()
            // The separator goes before every name except the first, so days [1, 3] give the
            // Monday name, "、", then the Wednesday name.
            if (index > 0) {
                append("、")
            }
            append(name)
        }
    }
}

/**
 * 1 maps to Monday through 7 to Sunday; any other value gives an empty string, which
 * describeRepeatDays still joins with a separator.
 */
internal fun Int.weekdayName(): String {
    return when (this) {
        1 -> HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_mon)
        2 -> HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_tue)
        3 -> HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_wed)
        4 -> HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_thu)
        5 -> HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_fri)
        6 -> HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_sat)
        7 -> HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_sun)
        else -> ""
    }
}
