/*
 * Describes one recorded span as start and end time strings, a length in seconds and the id of the
 * event behind it; toString prints all four for logs.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;

/**
 * A recorded span (times as yyyy-MM-dd HH:mm:ss local, duration in seconds).
 */
public class RecordBean implements Serializable {
    public String startTime;
    public String endTime;
    /**
     * Stored as given, not derived from the two time strings; for 10:00:00 to 10:00:30 a
     * consistent record carries 30.
     */
    public int duration;
    public int eventId;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public String toString() {
        return "RecordBean{startTime=" + startTime + ", endTime=" + endTime + ", duration=" + duration + ", eventId=" + eventId + "}";
    }
}
