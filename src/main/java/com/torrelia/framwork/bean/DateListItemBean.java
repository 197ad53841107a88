/*
 * Holds one calendar day as year, month and day strings plus a combined key. Equality, hashing and
 * the Persian-calendar conversion all derive from these strings, while checked and date are
 * mutable display flags.
 */
package com.torrelia.framwork.bean;

import java.util.Objects;

import util.PersianDateUtil;

/**
 * One day of the message calendar strip; preciseTime is "yyyy-MM-dd". checked marks the selected
 * day, date marks a day that has events.
 */
public class DateListItemBean {
    private final String year;
    private final String month;
    private final String day;
    private final String preciseTime;
    public boolean checked;
    private boolean date;

    public DateListItemBean(String year, String month, String day) {
        // Joins the parts without padding, so month "3" and day "5" end the key in "-3-5", not
        // "-03-05". The four-argument form accepts a key built differently.
        this(year, month, day, year + "-" + month + "-" + day);
    }

    public DateListItemBean(String year, String month, String day, String preciseTime) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.preciseTime = preciseTime;
    }

    public String getYear() { return year; }

    public String getMonth() { return month; }

    public String getDay() { return day; }

    /**
     * Same value as getDay.
     */
    public String getItemDay() { return day; }

    public String getPreciseTime() { return preciseTime; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    public boolean isDate() { return date; }

    public void setDate(boolean date) { this.date = date; }

    public PersianDateUtil.PersianDate getPersianDate() {
        // Parses each part as an int, so a non-numeric part throws NumberFormatException before
        // any conversion.
        return PersianDateUtil.INSTANCE.convert(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
    }

    @Override
    public boolean equals(Object o) {
        // Equal when the keys match, whatever the flags, so a checked and an unchecked item for
        // the same key compare equal. Keys ending "-3-5" and "-03-05" do not match.
        return o instanceof DateListItemBean && Objects.equals(preciseTime, ((DateListItemBean) o).preciseTime);
    }

    @Override
    public int hashCode() { return Objects.hashCode(preciseTime); }

    @Override
    public String toString() { return "DateListItemBean{" + preciseTime + ", checked=" + checked + ", date=" + date + "}"; }
}
