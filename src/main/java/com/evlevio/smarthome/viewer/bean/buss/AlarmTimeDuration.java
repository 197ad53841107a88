package com.evlevio.smarthome.viewer.bean.buss;

import java.util.ArrayList;

/**
 * An alarm period (seconds of the day, days in weekFlag bits) and the list of periods it belongs to.
 */
public class AlarmTimeDuration {
    public int startTime;
    public int endTime;
    public int weekFlag;
    public ArrayList<AlarmTimeDuration> alarmTimeSchedule = new ArrayList<>();

    /** Covers the whole day (0 to 24:00). */
    public boolean isAllDay() {
        return startTime == 0 && endTime >= 86399;
    }

    /** On for at least one day of the week. */
    public boolean isOpen() {
        return weekFlag != 0;
    }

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

    public int getWeekFlag() {
        return weekFlag;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }

    public ArrayList<AlarmTimeDuration> getAlarmTimeSchedule() {
        return alarmTimeSchedule;
    }

    public void setAlarmTimeSchedule(ArrayList<AlarmTimeDuration> alarmTimeSchedule) {
        this.alarmTimeSchedule = alarmTimeSchedule;
    }

    /** Adds a period and returns the whole list. */
    public ArrayList<AlarmTimeDuration> addAlarmTimeSchedule(AlarmTimeDuration duration) {
        if (alarmTimeSchedule == null) {
            alarmTimeSchedule = new ArrayList<>();
        }
        alarmTimeSchedule.add(duration);
        return alarmTimeSchedule;
    }
}
