package com.evlevio.smarthome.viewer.ui.persiancalendar.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between Gregorian and Persian (Solar Hijri) dates by counting days, and formats
 * Gregorian date strings with the Persian year, month and day.
 */
public final class DateConverter {
    private static final int[] GREGORIAN_DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private DateConverter() {
    }

    public static PersianDate civilToPersian(CivilDate civil) {
        int gy = civil.getYear();
        int gm = civil.getMonth();
        int gd = civil.getDayOfMonth();
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + GREGORIAN_DAYS_BEFORE_MONTH[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        int jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return new PersianDate(jy, jm, jd);
    }

    public static CivilDate persianToCivil(PersianDate persian) {
        int jy = persian.getYear() + 1595;
        int jm = persian.getMonth();
        int days = -355668 + 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + persian.getDayOfMonth()
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        int gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) {
                days++;
            }
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new CivilDate(gy, gm + 1, gd);
    }

    /** The Persian date of a Gregorian date string in the given pattern. */
    public static PersianDate getPersianDate(String date, String pattern) {
        return civilToPersian(new CivilDate(parse(date, pattern)));
    }

    /**
     * The same string with its Gregorian year, month and day (yyyy, MM, dd in the pattern)
     * replaced by the Persian ones; the time of day is kept.
     */
    public static String getPersianDateFormat(String date, String pattern) {
        Calendar calendar = parse(date, pattern);
        PersianDate persian = civilToPersian(new CivilDate(calendar));
        String marked = pattern.replace("yyyy", "'\u0001'").replace("MM", "'\u0002'").replace("dd", "'\u0003'");
        String out = new SimpleDateFormat(marked, Locale.US).format(calendar.getTime());
        return out.replace("\u0001", String.format(Locale.US, "%04d", persian.getYear()))
                .replace("\u0002", String.format(Locale.US, "%02d", persian.getMonth()))
                .replace("\u0003", String.format(Locale.US, "%02d", persian.getDayOfMonth()));
    }

    private static Calendar parse(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.US).parse(date);
            if (parsed != null) {
                calendar.setTime(parsed);
            }
        } catch (ParseException | NullPointerException e) {
            // An unreadable date stands for today.
        }
        return calendar;
    }
}
