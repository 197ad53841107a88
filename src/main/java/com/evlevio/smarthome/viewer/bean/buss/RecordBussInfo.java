package com.evlevio.smarthome.viewer.bean.buss;

import com.google.gson.Gson;

/**
 * Recording buss: length of an alarm recording in seconds.
 */
public class RecordBussInfo {
    public String duration;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBussStr() {
        return new Gson().toJson(this);
    }
}
