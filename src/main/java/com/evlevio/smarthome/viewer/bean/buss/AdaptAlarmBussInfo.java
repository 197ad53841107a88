/*
 * Holds the adaptive-alarm switch as a string and turns itself into JSON with Gson.
 */
package com.evlevio.smarthome.viewer.bean.buss;

import com.google.gson.Gson;

/**
 * Motion buss: adaptive alarm switch ("1" on).
 */
public class AdaptAlarmBussInfo {
    public String adaptAlarmStatus;

    public String getAdaptAlarmStatus() {
        return adaptAlarmStatus;
    }

    public void setAdaptAlarmStatus(String adaptAlarmStatus) {
        this.adaptAlarmStatus = adaptAlarmStatus;
    }

    /**
     * True only for exactly "1"; null or any other text reads as off.
     */
    public boolean getAdaptAlarmStat() {
        return "1".equals(adaptAlarmStatus);
    }

    public String getBussStr() {
        return new Gson().toJson(this);
    }
}
