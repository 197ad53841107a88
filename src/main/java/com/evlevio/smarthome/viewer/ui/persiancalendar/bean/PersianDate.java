/*
 * Holds a Persian calendar date in three final fields. The no-argument constructor converts a new
 * CivilDate with DateConverter.civilToPersian and copies the result's fields.
 */
package com.evlevio.smarthome.viewer.ui.persiancalendar.bean;

import java.util.Locale;

/** A date of the Persian (Solar Hijri) calendar; month 1..12. */
public class PersianDate {
    private final int year;
    private final int month;
    private final int day;

    /** Today. */
    public PersianDate() {
        PersianDate today = DateConverter.civilToPersian(new CivilDate());
        this.year = today.year;
        this.month = today.month;
        this.day = today.day;
    }

    /**
     * The values are stored as given, with no range checks.
     */
    public PersianDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() { return year; }

    public int getMonth() { return month; }

    public int getDayOfMonth() { return day; }

    /** "yyyy-MM-dd" in the Persian calendar. */
    public String getFormatDate() {
        // Locale.US keeps ASCII digits whatever the device locale, and the fields are zero-padded:
        // year 1402, month 3, day 7 gives 1402-03-07.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
