package com.hm.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * How a device fills its photo album: on a timer (days of the week as a bit mask, start and end
 * time, interval in seconds) and on the events listed in the alert settings.
 */
public class PhotoPropertie {
    @SerializedName("TimerPolicys")
    private List<TimerPolicy> timerPolicys = new ArrayList<>();
    @SerializedName("AlertConf")
    private AlertConf alertConf = new AlertConf();
    private transient String deviceId = "";

    public List<TimerPolicy> getTimerPolicys() {
        return timerPolicys;
    }

    public AlertConf getAlertConf() {
        return alertConf;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** Adds the default timer (every day, all day, hourly) when there is none. */
    public PhotoPropertie builder() {
        if (timerPolicys.isEmpty()) {
            timerPolicys.add(new TimerPolicy(deviceId));
        }
        return this;
    }

    public static class TimerPolicy {
        @SerializedName("DID")
        private String did;
        @SerializedName("Week")
        private String week = "127";
        @SerializedName("StartTime")
        private String startTime = "00:00:00";
        @SerializedName("EndTime")
        private String endTime = "23:59:59";
        @SerializedName("Interval")
        private int interval = 3600;

        public TimerPolicy(String did) {
            this.did = did;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getInterval() {
            return interval;
        }
    }

    public static class AlertConf {
        @SerializedName("Events")
        private List<AlbumEventInfo> events = new ArrayList<>();

        public List<AlbumEventInfo> getEvents() {
            return events;
        }
    }
}
