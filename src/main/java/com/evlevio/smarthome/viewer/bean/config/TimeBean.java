/*
 * Carries a calendar date and clock time as six separate integers, with no validation or
 * normalisation, so a value such as month 13 or second 60 is stored as given.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * A date and time split into fields.
 */
public class TimeBean {
    /**
     * All six fields default to 0, so an unset instance reads as 0-0-0 00:00:00.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
