// Stand-in for CalendarView (com.haibin:calendarview) Calendar: one day; toString() is yyyyMMdd.
package com.haibin.calendarview;

import java.util.Locale;

/**
 * Unlike the library's Calendar, this holds only year, month and day, without scheme fields.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
