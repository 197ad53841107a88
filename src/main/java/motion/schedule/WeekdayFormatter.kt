/*
 * Turns a seven-bit repeat-days mask into a localized label. Zero and the full mask 0x7F both give
 * the every-day text. Otherwise each set bit from Monday to Sunday appends its day label and a
 * comma, and the last comma is cut off.
 */
package motion.schedule

import com.hm.base.HmBaseApplication
import com.torrelia.framwork.R

object WeekdayFormatter {
    /** Convert a repeat-days bitmask (bit 0 = Mon … bit 6 = Sun) to a display string. */
    @JvmStatic
    fun formatRepeatDays(repeatDays: Int): String {
        var days = repeatDays
        if (days == 0) days = 0x7F // default to every day
        // All eight labels are loaded before the every-day check, so each call reads every
        // resource even when it returns early.
        val everyday = HmBaseApplication.getInstance().getString(R.string.motion_setting_dayly_schedule_everyday_text)
        val mon = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_mon)
        val tue = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_tue)
        val wed = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_wed)
        val thu = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_thu)
        val fri = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_fri)
        val sat = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_sat)
        val sun = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_sun)
        val sb = StringBuffer()
        // Only an exact 0x7F counts as every day; a mask such as 0xFF with extra high bits lists
        // all seven days instead.
        if (days == 0x7F) return everyday
        // Bits are checked in week order, so 0x05 (bits 0 and 2) builds the Monday label, a comma,
        // the Wednesday label and a comma before the trim.
        if ((days and 1) > 0) {
            sb.append(mon).append(",")
        }
        if ((days and 2) > 0) {
            sb.append(tue).append(",")
        }
        if ((days and 4) > 0) {
            sb.append(wed).append(",")
        }
        if ((days and 8) > 0) {
            sb.append(thu).append(",")
        }
        if ((days and 16) > 0) {
            sb.append(fri).append(",")
        }
        if ((days and 32) > 0) {
            sb.append(sat).append(",")
        }
        if ((days and 64) > 0) {
            sb.append(sun).append(",")
        }

        // trim trailing comma
        sb.delete(sb.length - 1, sb.length)
        return sb.toString()
    }
}
