/*
 * Holds one device as listed in a group: its id, name, license string and two time stamps kept as
 * strings. The class is Serializable so it can travel inside GroupBean's device list.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;

/**
 * A device as listed in a group.
 */
public class GroupDeviceBean implements Serializable {
    public String deviceId;
    public String deviceName;
    public String license;
    /**
     * Times are kept as text and never parsed here, so their format is whatever the source
     * provides.
     */
    public String joinTime;
    public String lastOfflineTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getLastOfflineTime() {
        return lastOfflineTime;
    }

    public void setLastOfflineTime(String lastOfflineTime) {
        this.lastOfflineTime = lastOfflineTime;
    }
}
