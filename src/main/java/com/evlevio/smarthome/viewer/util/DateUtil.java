package com.evlevio.smarthome.viewer.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers of the SDK.
 */
public final class DateUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    /** Whole calendar days from start to end (negative when end is earlier). */
    public static int getTimeDistance(Date start, Date end) {
        Calendar a = Calendar.getInstance();
        a.setTime(start);
        Calendar b = Calendar.getInstance();
        b.setTime(end);
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (24.0 * 3600 * 1000));
    }

    /** A GMT "yyyy-MM-dd HH:mm:ss" time in local time; the input itself when it does not parse. */
    public static String GTMToLocal(String gmtTime) {
        try {
            SimpleDateFormat gmt = new SimpleDateFormat(PATTERN, Locale.ENGLISH);
            gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date d = gmt.parse(gmtTime);
            return d == null ? gmtTime : new SimpleDateFormat(PATTERN, Locale.ENGLISH).format(d);
        } catch (Exception e) {
            return gmtTime;
        }
    }
}
