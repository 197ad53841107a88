/*
 * Plain mutable holder with public fields plus getters and setters. A list of these is passed to
 * IZJViewerOld.setTimeRecordInfo.
 */
package com.evlevio.smarthome.viewer.old.bean;

/**
 * A recording period of an older device: seconds of the day and days (weekFlag bits).
 */
public class ScheduleInfo {
    public boolean enable;
    /**
     * Stored as given; nothing checks that startSecond lies below endSecond or inside one day.
     */
    public int startSecond;
    public int endSecond;
    /**
     * Only the combined mask is kept here; no bit-to-day mapping is defined in this class.
     */
    public int weekFlag;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getStartSecond() {
        return startSecond;
    }

    public void setStartSecond(int startSecond) {
        this.startSecond = startSecond;
    }

    public int getEndSecond() {
        return endSecond;
    }

    public void setEndSecond(int endSecond) {
        this.endSecond = endSecond;
    }

    public int getWeekFlag() {
        return weekFlag;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }
}
