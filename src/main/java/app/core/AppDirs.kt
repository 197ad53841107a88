package app.core

import android.content.Context
import app.lamp.schedule.LampScheduleViewModel

/** The app's storage root, and week-day flags (bit 0 Monday ... bit 6 Sunday) as display text. */
object AppDirs {
    fun getRootDir(context: Context): String =
        (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath

    fun formatWeek(weekFlags: Int): String = LampScheduleViewModel.formatWeekFlag(weekFlags)

    fun weekFlagsToText(weekFlags: Int): String = formatWeek(weekFlags)

    /** week given as the device's text form, e.g. "127"; unparsable text counts as every day. */
    fun formatWeekDays(week: String?): String = formatWeek(week?.toIntOrNull() ?: 127)
}
