/*
 * Carries the event function's settings as public fields, each with a getter and setter, so a JSON
 * mapper or a caller can fill it either way. Nothing is checked or converted, and unset fields
 * keep Java's 0, false and null.
 */
package com.evlevio.smarthome.viewer.bean.prop;

/**
 * Properties of the event (alarm notice) function: push period, days, interval (seconds) and push/SMS switches.
 */
public class EventProp {
    public int startTime;
    public int endTime;
    public int week;
    public int spanFlag;
    public int interval;
    /**
     * The three switches use three types: int here, boolean for smsFlag and String for
     * systemPushFlag. Each must be written in its own form, since the bean never converts between
     * them.
     */
    public int pushFlag;
    public boolean smsFlag;
    public String systemPushFlag;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getSpanFlag() {
        return spanFlag;
    }

    public void setSpanFlag(int spanFlag) {
        this.spanFlag = spanFlag;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public boolean isSmsFlag() {
        return smsFlag;
    }

    public void setSmsFlag(boolean smsFlag) {
        this.smsFlag = smsFlag;
    }

    public String getSystemPushFlag() {
        return systemPushFlag;
    }

    public void setSystemPushFlag(String systemPushFlag) {
        this.systemPushFlag = systemPushFlag;
    }
}
