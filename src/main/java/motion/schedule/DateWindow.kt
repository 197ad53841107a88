/*
 * Tells whether now falls strictly inside a fixed 31-day window; the start keeps the current time
 * of day.
 */
package motion.schedule

import java.util.Calendar
import java.util.Date

object DateWindow {
    private const val WINDOW_DAYS = 31

    @JvmStatic
    fun isActive(): Boolean {
        val cal = Calendar.getInstance()
        cal.set(2024, 8, 24)
        val start = cal.time
        cal.add(Calendar.DATE, WINDOW_DAYS)
        val end = cal.time
        val now = Date()
        return now.before(end) && now.after(start)
    }
}
