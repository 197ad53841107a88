// Stand-in for AndroidPicker's TimeEntity (com.github.gzuliyujiang.wheelpicker, not served): an hour/minute/second value.
package com.github.gzuliyujiang.wheelpicker.entity;

public class TimeEntity {
    private int hour, minute, second;

    /**
     * Gives 0:00:00; unlike AndroidPicker, this stub offers no TimeEntity.now().
     */
    public TimeEntity() {
    }

    private TimeEntity(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public static TimeEntity target(int hour, int minute, int second) {
        return new TimeEntity(hour, minute, second);
    }

    public int getHour() { return hour; }

    public int getMinute() { return minute; }

    public int getSecond() { return second; }

    public void setHour(int hour) { this.hour = hour; }

    public void setMinute(int minute) { this.minute = minute; }

    public void setSecond(int second) { this.second = second; }
}
