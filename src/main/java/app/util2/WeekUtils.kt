/*
 * Maps weekdays to the schedule bitmask (bit 0 Monday through bit 6 Sunday), checks whether a mask
 * includes today, and turns a mask into localized label text. As an object, it reads all labels
 * from the application instance once, on first access, so HmBaseApplication must exist by then;
 * the private day labels keep those values afterwards. getTodayWeekFlag feeds isTodayScheduled.
 * getWeekdaysText builds the same text as DateUtils2.getRepeatDescription, but from the cached
 * labels.
 */
package app.util2

import com.hm.base.HmBaseApplication
import com.torrelia.framwork.R
import java.util.Calendar

 object WeekUtils {
    private var everydayText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_dayly_schedule_everyday_text)
    private var monText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_mon)
    private var tueText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_tue)
    private var wedText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_wed)
    private var thuText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_thu)
    private var friText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_fri)
    private var satText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_sat)
    private var sunText: String = HmBaseApplication.getInstance().getString(R.string.motion_setting_schedule_sun)

    /**
     * Public and mutable, unlike the day labels, and not read anywhere in this object.
     */
    var nextDayTips: String =HmBaseApplication.getInstance().getString(R.string.client_next_day_tips)

    var hourLabel: String = HmBaseApplication.getInstance().getString(R.string.date_hour_label)
    var minuteLabel: String = HmBaseApplication.getInstance().getString(R.string.date_minute_label)
    /**
     * Today's flag has exactly one bit set, so whichever branch matches, the result is whether
     * flag shares that bit. On a Wednesday today is 0x04, so flag 0x05 gives true and 0x0A gives
     * false.
     */
    fun isTodayScheduled(flag: Int): Boolean{
        val currentDayFlag = getTodayWeekFlag()

        //0000 0001 周一
        //0000 0010 周二
        //0000 0100 周三
        //0000 1000 周四
        //0001 0000 周五
        //0010 0000 周六
        //0100 0000 周日
        if(currentDayFlag and 0x01 > 0){ return currentDayFlag and flag > 0 }
        if(currentDayFlag and 0x02 > 0){ return currentDayFlag and flag > 0 }
        if(currentDayFlag and 0x04 > 0){ return currentDayFlag and flag > 0 }
        if(currentDayFlag and 0x08 > 0) { return currentDayFlag and flag > 0 }
        if(currentDayFlag and 0x10 > 0) { return currentDayFlag and flag > 0 }
        if(currentDayFlag and 0x20 > 0) { return currentDayFlag and flag > 0 }
        if(currentDayFlag and 0x40 > 0) { return currentDayFlag and flag > 0 }

        return false
    }

    /**
     * Calendar.getInstance uses the default time zone and locale. The result is a single bit, from
     * 0x01 (Monday) to 0x40 (Sunday).
     */
    fun getTodayWeekFlag():Int{
        //获取当前系统时间
        val date = Calendar.getInstance()

        //判断当前是星期几
        var dayOfWeek = date[Calendar.DAY_OF_WEEK]
        // DAY_OF_WEEK counts 1 = Sunday in every locale, whatever its first day of the week. It is
        // shifted down so Monday becomes 1 and Sunday 0, and Sunday is then moved to 7.
        dayOfWeek--
        if (dayOfWeek == 0) {
            dayOfWeek = 7
        }

        //判断当前是星期几
        when (dayOfWeek) {
            1 -> {
                return 0x01
            }
            2 -> {
                return 0x02
            }
            3 -> {
                return 0x04
            }
            4 -> {
                return 0x08
            }
            5 -> {
                return 0x10
            }
            6 -> {
                return 0x20
            }
            7 -> {
                return 0x40
            }
        }
        // Not reached for real DAY_OF_WEEK values, since the shift above leaves dayOfWeek in 1..7.
        return 0
    }

    /**
     * Only exactly 127 gives the everyday text, so 255 lists all seven names. Labels are joined by
     * commas in Monday-to-Sunday order: 0x41 gives Mon,Sun, and 0 gives an empty string.
     */
    fun getWeekdaysText(value: Int): String{
        val sb = StringBuffer()
        if (value == 127) {
            //0111 1111 Everyday
            return everydayText
        } else {
            if (value and 0x01 > 0) {
                //0000 0001 Mon
                sb.append(monText)
                sb.append(",")
            }
            if (value and 0x02 > 0) {
                //0000 0010 Tue
                sb.append(tueText)
                sb.append(",")
            }
            if (value and 0x04 > 0) {
                //0000 0100 Wed
                sb.append(wedText)
                sb.append(",")
            }
            if (value and 0x08 > 0) {
                //0000 1000 Thu
                sb.append(thuText)
                sb.append(",")
            }
            if (value and 0x10 > 0) {
                //0001 0000 Fri
                sb.append(friText)
                sb.append(",")
            }
            if (value and 0x20 > 0) {
                //0010 0000 Sat
                sb.append(satText)
                sb.append(",")
            }
            if (value and 0x40 > 0) {
                //0100 0000 Sun
                sb.append(sunText)
                sb.append(",")
            }
            // Removes the trailing comma after the last label.
            if (sb.isNotEmpty()) {
                sb.delete(sb.length - 1, sb.length)
            }
        }
        return sb.toString()
    }
}
