/*
 * Immutable Gregorian date with a 1-based month; no field is range-checked.
 */
package com.evlevio.smarthome.viewer.ui.persiancalendar.bean;

import java.util.Calendar;
import java.util.Locale;

/** A Gregorian (civil) date; month 1..12. */
public class CivilDate {
    private final int year;
    private final int month;
    private final int dayOfMonth;

    /** Today. */
    public CivilDate() {
        this(Calendar.getInstance());
    }

    public CivilDate(Calendar calendar) {
        // Calendar.MONTH counts from 0, so adding 1 gives the 1..12 month stored here.
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public CivilDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() { return year; }

    public int getMonth() { return month; }

    public int getDayOfMonth() { return dayOfMonth; }

    /** "yyyy-MM-dd". */
    public String getFormatDate() {
        // Zero-pads the year to four digits and the month and day to two, using Locale.US digits;
        // for example, month 3 becomes "03".
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, dayOfMonth);
    }
}
