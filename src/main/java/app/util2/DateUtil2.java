/*
 * Static helpers convert between epoch milliseconds, Date, Calendar and text in fixed patterns
 * such as "yyyy-MM-dd HH:mm:ss". Each call builds its own SimpleDateFormat, so no formatter object
 * is shared between calls or threads. Many methods catch parse or format errors, print or log
 * them, and return a fallback instead of throwing: "", 0, null, the current date, or the input
 * unchanged. Several outputs go through DateConverter into a Persian-calendar string whenever the
 * application's isPersiaDate() flag is on at call time. The public static pattern fields are read
 * on each call, so reassigning them changes later output.
 */
package app.util2;

import android.text.TextUtils;

import app.log.Logger;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.CivilDate;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.hm.base.HmBaseApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Declared abstract with only static members, so it is used through the class name and cannot be
 * instantiated itself.
 */
public abstract class DateUtil2 {
    
    /**
     * Parses a "HH:mm" formatted string to a time in milliseconds.
     * @param time "HH:mm" formatted string.
     * @return The time in milliseconds.
     */
    public static long parseTimeOfDay(String time) {
        // A time-only pattern fills the date part from the epoch day in the default time zone, so
        // the result is an offset from the epoch, not from today. Under a UTC zone "01:30" gives
        // 5,400,000, and in other zones the value shifts by the zone offset. A ParseException
        // returns 0.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * Formats a duration in milliseconds into a "HH:mm:ss" string.
     *
     * @param duration The duration in milliseconds.
     * @return The formatted duration string.
     */
    public static String formatDuration(long duration) {
        // Integer division drops sub-second parts, and hours are not wrapped at 24. For example
        // 3,725,000 ms is 3725 s, which prints 01:02:05, and 90,000,000 ms prints 25:00:00.
        int totalSeconds = (int) (duration / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Each field below 10 gets a leading zero; hours of 100 or more print all their digits.
        return ((hours < 10) ? "0" + hours + "" : hours + "") + ":" +
                ((minutes < 10) ? "0" + minutes + "" : minutes + "") + ":" +
                ((seconds < 10) ? "0" + seconds + "" : seconds + "");
    }
    
    /**
     * Calculates the number of seconds since midnight from a date and time string.
     *
     * @param time A string in the format "yyyy-MM-dd HH:mm:ss".
     * @return The number of seconds since midnight.
     */
    public static int getSecondsOfDay(String time) {
        long second;
        try {
            // The stamp is formatted back to its date alone and reparsed, which gives local
            // midnight of the same day. The difference divided by 1000 is the number of seconds
            // since that midnight, so a time part of 01:00:05 yields 3605. Any exception returns
            // 0.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long timeStamp = format.parse(time).getTime();
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            Date zeroDate = format1.parse(format1.format(timeStamp));
            second = (timeStamp - zeroDate.getTime()) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return (int) second;
    }
    
    /**
     *
     * @param time long 毫秒数
     * @return 格式化后的日期时间
     */
    public static String formatDateTime(long time) {
        String tm = "";
        // Reads the mutable dateTimeFormat field on each call; the catch leaves "" as the result.
        SimpleDateFormat df = new SimpleDateFormat(DateUtil2.dateTimeFormat);
        try {
            tm = df.format(time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tm;
    }
    
    public static String formatMinute(long time) {
        String tm = "";
        // Minute of the hour in the default time zone, as two digits such as "05"; "0" is returned
        // only when formatting throws.
        SimpleDateFormat df = new SimpleDateFormat("mm");
        try {
            tm = df.format(time);
        } catch (Exception e) {
            e.printStackTrace();
            tm = "0";
        }
        return tm;
    }
    
    public static String formatHour(long time) {
        String tm = "";
        // Hour 00–23 in the default time zone, with the same "0" fallback.
        SimpleDateFormat df = new SimpleDateFormat("HH");
        try {
            tm = df.format(time);
        } catch (Exception e) {
            e.printStackTrace();
            tm = "0";
        }
        return tm;
    }
    
    /**
     *
     * @param time long 毫秒数
     * @return 格式化后的 HH:mm
     */
    public static String formatHourMinute(long time) {
        String tm = "";
        // Default time zone; returns "" if formatting throws.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        try {
            tm = df.format(time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tm;
    }
    
    /**
     *
     * @param minute int 分钟数
     * @return 格式化后的 hh:mm
     */
    public static String formatTime(int minute) {
        StringBuilder sb = new StringBuilder();
        try {
            // 125 minutes becomes "02:05". Hours are not capped at 24, so 1500 gives "25:00".
            int h = minute / 60; // 小时
            int m = minute % 60; // 分钟
            if (h < 10) {
                sb.append(0);
            }
            sb.append(h);
            sb.append(':');
            if (m < 10) {
                sb.append(0);
            }
            sb.append(m);
        } catch (Exception ex) {
            sb.append("00:00");
            ex.printStackTrace();
        }
        return sb.toString();
    }
    
    /**
     * 当前日期字符串
     * @return 默认格式
     */
    public static String getCurrentDate() {
        String tm = "";
        // Uses the mutable dateFormat field, yyyy-MM-dd unless reassigned, in the default locale
        // and time zone.
        SimpleDateFormat df = new SimpleDateFormat(DateUtil2.dateFormat);
        try {
            tm = df.format(System.currentTimeMillis());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tm;
    }
    
    /**
     *
     * @return 默认格式
     */
    public static String formatNowDateTime() {
        String tm = "";
        SimpleDateFormat df = new SimpleDateFormat(DateUtil2.dateTimeFormat);
        try {
            tm = df.format(System.currentTimeMillis());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tm;
    }
    
    /**
     *
     * @param pattern 日期格式
     * @return 格式化后的字符串
     */
    public static String formatNow(String pattern) {
        String tm = "";
        // An invalid pattern throws IllegalArgumentException from the constructor, which sits
        // outside the try, so it reaches the caller; the catch covers only formatting.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            tm = sdf.format(System.currentTimeMillis());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tm;
    }

    public static String formatNowCompact() {
        String tm = "";
        // Digits only, 14 characters; for example a clock time of 09:05:07 makes the string end in
        // "090507".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            tm = sdf.format(System.currentTimeMillis());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tm;
    }
    
    /**
     * Public, non-final pattern strings; formatDateTime, formatNowDateTime, getCurrentDate and
     * getFormattedToday read them at call time.
     */
    public static String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    public static String dateFormat = "yyyy-MM-dd";
    public static String dayMonthFormat = "d-M";
    public static String monthDayFormat = "M.d";
    
    /**
     * 将字符串转换成日期
     * @param dateStr 例如：格式 2015-01-01
     * @return date，解析失败时为当前日期
     */
    public static Date parseDate(String dateStr) {
        // Starts as the current date, so a ParseException returns now rather than null. Parsing is
        // lenient, so month 13 rolls into January of the next year.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            return date;
        }
        return date;
    }
    
    /**
     * 计算日期与今天的天数差
     * @param date 日期
     * @return 天数差
     */
    public static int getDaysFromToday(Date date) {
        // Counts whole 24-hour periods between date and now, truncated toward zero, then corrects
        // with a calendar check. Stepping today back by days+1 and landing on the same day of
        // month means a midnight was crossed, so one is added. Example: date at 23:00 yesterday
        // and now at 08:00 is 9 hours, giving 0; today minus 1 day is yesterday, which matches, so
        // the result is 1.
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        // 1000*60*60*24 is 86,400,000, which fits in int; the long difference is divided first and
        // then cast.
        int days = (int) ((today.getTime().getTime() - other.getTime().getTime()) / (1000 * 60 * 60 * 24));
        today.add(Calendar.DAY_OF_MONTH, -days);
        today.add(Calendar.DAY_OF_MONTH, -1);
        int otherDayOfMonth = other.get(Calendar.DAY_OF_MONTH);
        int todayDayOfMonth = today.get(Calendar.DAY_OF_MONTH);
        if (otherDayOfMonth == todayDayOfMonth) {
            days++;
        }
        return days;
    }

    /**
     * Same algorithm, with secondDate in place of today. The result is positive when secondDate is
     * later, plus one when the span crosses a midnight: 23:00 to 01:00 the next day is 2 hours,
     * giving 0, then the check adds 1.
     */
    public static int getDaysBetween(Date firstDate, Date secondDate) {
        Calendar first = Calendar.getInstance();
        first.setTime(firstDate);
        Calendar second = Calendar.getInstance();
        second.setTime(secondDate);
        int days = (int) ((second.getTime().getTime() - first.getTime().getTime()) / (1000 * 60 * 60 * 24));
        second.add(Calendar.DAY_OF_MONTH, -days);
        second.add(Calendar.DAY_OF_MONTH, -1);
        int firstDayOfMonth = first.get(Calendar.DAY_OF_MONTH);
        int secondDayOfMonth = second.get(Calendar.DAY_OF_MONTH);
        if (firstDayOfMonth == secondDayOfMonth) {
            days++;
        }
        return days;
    }
    
    public static String getMonthMaxDay(int year,int month){
        Calendar ca = Calendar.getInstance();//获取当前日期
        // month is the 0-based Calendar month and the calendar is lenient, so month 11 plus 1
        // rolls into January of the next year. Subtracting one day then lands on the last day of
        // the given month.
        ca.set(year, month+1, 1);// 设置为下个月的1日
        ca.add(Calendar.DAY_OF_MONTH, -1);// 天数减去一天
        Date lastDate = new Date();
        lastDate.getMonth();

        // 获取当前月最后一天
        lastDate = ca.getTime();
        int EndDay = lastDate.getDate(); //返回月中的某一天
        Logger.INSTANCE.debug("getMonthMaxDay："+EndDay);
        return "";
    }
    /**
     * 获取当前年月
     * @return "yyyy-MM" 格式
     */
    public static String getCurrentYearMonth() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(c.getTime());
    }
    
    /**
     * 获取昨天日期
     * @return "yyyy-MM-dd" 格式
     */
    public static String getYesterdayDate() {
        Calendar c = Calendar.getInstance();
        // Calendar subtraction crosses month and year boundaries, so the first of a month yields
        // the previous month's last day.
        c.add(Calendar.DAY_OF_MONTH, -1);
        Date d = c.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        return format1.format(d);
    }
    
    public static String formatHourMinuteSafe(long milliseconds) {
        String tm = "";
        // Unlike formatHourMinute, a formatting failure returns "00:00" instead of "".
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        try {
            tm = df.format(milliseconds);
        } catch (Exception e) {
            e.printStackTrace();
            tm = "00:00";
        }
        return tm;
    }
    
    /**
     * 格式化日期
     * @param pattern 日期格式
     * @return 格式化后的字符串
     */
    public static String formatNowWithPattern(String pattern) {
        String tm = "";
        // As in formatNow, an invalid pattern throws from the constructor outside the try and
        // reaches the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            tm = sdf.format(System.currentTimeMillis());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tm;
    }
    
    /**
     * 获取当前小时
     * @return 0-23
     */
    public static int getCurrentHour() {
        // Formats the hour as two digits and parses it back, giving 0–23 in the default time zone.
        DateFormat format = new SimpleDateFormat("HH");
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        return Integer.parseInt(format.format(date));
    }
    
    /**
     * 获取时区毫秒数
     * @return 时区毫秒数
     */
    public static int getTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        // getRawOffset leaves out daylight saving, so during DST it differs from the zone's
        // current offset; a UTC+8 zone gives 28,800,000.
        return tz.getRawOffset();
    }
    
    /**
     * 获取这个星期的第几天
     * @return 1-7
     */
    public static int getDayOfWeek() {
        GregorianCalendar gCalendar = new GregorianCalendar();
        // Calendar numbering, where 1 is Sunday and 7 is Saturday, in the default zone.
        return gCalendar.get(Calendar.DAY_OF_WEEK);
    }
    
    /**
     *
     * @return 今天日期，波斯历时为波斯日期格式
     */
    public static String getFormattedToday() {
        String tm = "";
        SimpleDateFormat df = new SimpleDateFormat(DateUtil2.dateFormat);
        try {
            // tm is set to the Gregorian string first, so if the Persian conversion throws, the
            // Gregorian date is still returned.
            tm = df.format(System.currentTimeMillis());
            if (HmBaseApplication.getInstance().isPersiaDate()) {
                CivilDate civilDate2 = new CivilDate();
                PersianDate persianDate = DateConverter.civilToPersian(civilDate2);
                tm = persianDate.getFormatDate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tm;
    }
    
    /**
     * 获取用户时区和设备返回来的UTC时间成本地时间
     * @param time 固定格式是 yyyy-MM-dd HH:mm:ss
     * @return 使用本地时区格式化后的时间
     */
    public static String localTime(String time) {
        SimpleDateFormat simdateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String ret = time;
        try {
            // The id resolves to GMT, so the text is read as UTC. It is then formatted for the
            // same instant in the device zone, so 00:30:00 becomes 08:30:00 at UTC+8. On any
            // exception the input string is returned unchanged.
            simdateformat.setTimeZone(TimeZone.getTimeZone("GMT00:00"));
            long timeStamps = 0;
            Date date = simdateformat.parse(ret);
            timeStamps = date.getTime();
            simdateformat.setTimeZone(TimeZone.getDefault());
            ret = simdateformat.format(timeStamps);
            if (HmBaseApplication.getInstance().isPersiaDate()) {
                ret = DateConverter.getPersianDateFormat(ret, "yyyy-MM-dd HH:mm:ss");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    public static String stampToDate(long timeMillis) {
        try {
            // Default time zone; on failure it logs and returns "".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            date.setTime(timeMillis);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            ZJLog.i("BaseDateUtil.stampToDate", e.getMessage());
            return "";
        }
    }

    public static String stampToDateGmt(long timeMillis, String formatStr, boolean plus) {
        try {
            ZJLog.i("BaseDateUtil.stampToDate", "timeMillis:" + timeMillis);

            // plus adds exactly 86,400,000 ms. The result is rendered in GMT regardless of the
            // device zone, and an invalid formatStr is caught inside the try, returning "".
            if (plus) {
                // 加一天
                timeMillis += 86400000L;
            }

            ZJLog.i("BaseDateUtil.stampToDate", "result:" + timeMillis);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date date = new Date();
            date.setTime(timeMillis);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            ZJLog.i("BaseDateUtil.stampToDate", e.getMessage());
            return "";
        }
    }


    public static String formatHourMinuteFromStamp(long timeMillis) {
        // Default time zone, with no exception handling.
        DateFormat formatter = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        date.setTime(timeMillis);
        return formatter.format(date);
    }

    public static Date parseDateWithPattern(String strDate, String pattern) {
        // Null or empty input and unparseable text both return null. Locale.US keeps month and day
        // names in English whatever the device locale.
        if (strDate == null || "".equals(strDate)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.applyPattern(pattern);
            return format.parse(strDate);
        } catch (ParseException p) {
            p.printStackTrace();
        }
        return null;
    }

    public static String utcToLocal(String time) {
        SimpleDateFormat simdateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String ret = time;
        try {
            // Same steps as localTime: GMT in, device zone out, Persian text when enabled, and the
            // input returned unchanged on failure.
            simdateformat.setTimeZone(TimeZone.getTimeZone("GMT00:00"));// 时区定义
            long timeStamps = 0;
            Date date = simdateformat.parse(ret);
            timeStamps = date.getTime();
            simdateformat.setTimeZone(TimeZone.getDefault());// 时区定义
            ret = simdateformat.format(timeStamps);
            if (HmBaseApplication.getInstance().isPersiaDate()) {
                ret = DateConverter.getPersianDateFormat(ret, "yyyy-MM-dd HH:mm:ss");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String normalizeGmtDateTime(String time) {
        SimpleDateFormat simdateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String ret = time;
        try {
            // Parses and formats in the same GMT zone, so the instant is unchanged and only the
            // text is rewritten. Lenient parsing turns a time of 10:61:00 into 11:01:00, and
            // single digits are zero-padded.
            simdateformat.setTimeZone(TimeZone.getTimeZone("GMT00:00"));
            Date date = simdateformat.parse(ret);
            long timeStamps = date.getTime();
            ret = simdateformat.format(timeStamps);
            if (HmBaseApplication.getInstance().isPersiaDate()) {
                ret = DateConverter.getPersianDateFormat(ret, "yyyy-MM-dd HH:mm:ss");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * <p>
     * 添加或者减少(当amount为负数时)日历中得字段.
     *
     * @param date Date
     * @param calendarField 例如: Calendar.DAY_OF_MONTH
     * @param amount Integer, 如果为负数，则从日期中减去该数量
     * @return Date
     */
    public static Date addCalendarField(Date date, int calendarField, int amount) {
        if (date == null) {
            return null;
        }
        // GregorianCalendar.add follows calendar rules, so adding one month to the 31st clamps to
        // the last day of a shorter month.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        gc.add(calendarField, amount);
        return gc.getTime();
    }

    /**
     * 某个日期加上一定天数后的日期
     *
     * @param date 开始的日期
     * @param pattern 时间格式，例如“yyyy-MM-dd HH:mm:ss”
     * @param day 天数
     * @return a date增加day天后的日期
     */
    public static String addDays(String date, String pattern, int day) {
        long time = 0;
        Date d = null;
        try {
            // Adds fixed 24-hour steps, unlike addDaysToDate, so across a daylight-saving change
            // the clock time shifts by the DST difference. Parsing uses the default locale while
            // formatDate writes with Locale.US. A ParseException returns "", but an invalid
            // pattern throws IllegalArgumentException from applyPattern, which is not caught.
            SimpleDateFormat f = new SimpleDateFormat();
            f.applyPattern(pattern);
            Date parsedDate = f.parse(date);
            time = parsedDate.getTime();
            time += day * 86400 * 1000L;
            d = new Date(time);
            return formatDate(pattern, d);
        } catch (ParseException e) {
            e.getMessage();
            return "";
        }
    }

    /**
     * <p>
     * 添加或者减少(当amount为负数时)日历中的天数.
     *
     * @param date Date
     * @param amount Integer, 如果为负数，则从日期中减去该数量
     * @return Date
     */
    public static Date addDaysToDate(Date date, int amount) {
        return addCalendarField(date, Calendar.DAY_OF_MONTH, amount);
    }

    /**
     * 某个日期加上一定毫秒后的日期
     *
     * @param date 开始的日期
     * @param pattern 时间格式，例如“yyyy-MM-dd HH:mm:ss”
     * @param mi 毫秒数
     * @return a date增加mi毫秒后的日期
     */
    public static String addMillis(String date, String pattern, long mi) {
        long time = 0;
        Date d = null;
        try {
            // Same as addDays, but with a raw millisecond offset; a negative mi moves back in
            // time.
            SimpleDateFormat f = new SimpleDateFormat();
            f.applyPattern(pattern);
            Date parsedDate = f.parse(date);
            time = parsedDate.getTime();
            time += mi;
            d = new Date(time);
            return formatDate(pattern, d);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 判断日期是否合法
     *
     * @param strDate 日期字符串
     * @param patterns 日期格式
     * @return 严格按格式可解析时为 true
     */
    public static boolean isValidDate(String strDate, String patterns) {
        DateFormat df = new SimpleDateFormat(patterns);
        try {
            // Non-lenient parsing rejects out-of-range fields such as month 13 or day 32, which
            // lenient parsing would roll over; the stack trace is printed before returning false.
            df.setLenient(false);
            df.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 将日期按格式转换为字符串形式
     * @param pattern 时间格式，例如“yyyy-MM-dd HH:mm:ss”
     * @param date 日期
     * @return 既定格式的日期数据
     */
    public static String formatDate(String pattern, Date date) {
        // An empty pattern or a null date short-circuits to "". Otherwise it formats in Locale.US
        // and the default time zone.
        if (pattern == null || "".equals(pattern)) {
            return "";
        }
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.applyPattern(pattern);
        return format.format(date);
    }

    public static String convertDateFormat(String inputDate, String inputPattern, String outputPattern) {
        // Empty input and parse failures both return "". When the flag is on, the Persian
        // conversion is given outputPattern, so the Persian text follows the output layout.
        if (TextUtils.isEmpty(inputDate)) return "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(inputPattern, Locale.US);
            format.applyPattern(inputPattern);
            String result = formatDate(outputPattern, format.parse(inputDate));
            if (HmBaseApplication.getInstance().isPersiaDate()) {
                return DateConverter.getPersianDateFormat(result, outputPattern);
            }
            return result;
        } catch (ParseException p) {
            p.printStackTrace();
        }
        return "";
    }

    public static String parseAndFormat(String input, String inputFmt, String outputFmt) {
        // Same steps as convertDateFormat, without the Persian step.
        if (TextUtils.isEmpty(input)) return "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(inputFmt, Locale.US);
            format.applyPattern(inputFmt);
            return formatDate(outputFmt, format.parse(input));
        } catch (ParseException p) {
            p.printStackTrace();
        }
        return "";
    }

    public static String reformatDate(String input, String pattern) {
        if (TextUtils.isEmpty(input)) return "";
        try {
            // Parses with a default-locale formatter and writes back the same pattern in
            // Locale.US. Localized month names in the input come out in English, and lenient
            // overflow is normalized.
            SimpleDateFormat format = new SimpleDateFormat();
            format.applyPattern(pattern);
            Date date = format.parse(input);
            SimpleDateFormat outputFormat = new SimpleDateFormat(pattern, Locale.US);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Calendar toCalendar(int year, int month, int day) {
        // month is 1-based here because the text goes through "MM" parsing, unlike Calendar's
        // 0-based month field; lenient parsing also accepts unpadded parts such as a month of 3.
        return parseCalendar(year + "-" + month + "-" + day, "yyyy-MM-dd");
    }

    public static Calendar parseCalendar(String input, String pattern) {
        DateFormat format = new SimpleDateFormat(pattern);
        // On a ParseException the returned calendar keeps the current time set by getInstance().
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(input));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c;
    }

    public static PersianDate toPersianDate(int year, int month, int day) {
        // Builds a CivilDate from the 1-based year, month and day calendar above and converts it
        // with DateConverter.
        return DateConverter.civilToPersian(new CivilDate(toCalendar(year, month, day)));
    }



    public static long parseTimestamp(String dateTime) {
        // Empty input and parse failures both return 0; parsing uses the default time zone.
        if (TextUtils.isEmpty(dateTime)) return 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getElapsedSince(String startTime) {
        try {
            // If parseTimestamp falls back to 0, the result is the current epoch millis; a
            // startTime in the future gives a negative value.
            return System.currentTimeMillis() - parseTimestamp(startTime);
        } catch (Exception e) {
            return 0;
        }
    }
}
