package sa

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Day strings ("yyyy-MM-dd") of the message calendar. */
object DateHelper {
    /** The day offsetDays from today, e.g. -1 for yesterday. */
    @JvmStatic
    fun dateOffsetString(offsetDays: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, offsetDays)
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
    }

    /** The last second of the day, the end of a day's event query. */
    @JvmStatic
    fun dayTimeString(day: String): String = "$day 23:59:59"
}

/** Defaults of the message queries. */
object TimeDefaults {
    /** The end of today. */
    @JvmStatic
    fun defaultDayTime(): String = DateHelper.dayTimeString(DateHelper.dateOffsetString(0))
}
