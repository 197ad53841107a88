package com.torrelia.grouping.data.entity;

import android.text.TextUtils;

/** State of one video slot of a device group: which device it shows and whether that device is offline. */
public class DeviceVideoStatus {
    private String deviceId;
    /** true while the device is offline. */
    private boolean deviceStatus;

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public boolean isDeviceStatus() { return deviceStatus; }

    public void setDeviceStatus(boolean offline) { this.deviceStatus = offline; }

    /** The slot holds a device, so its number badge is shown. */
    public boolean isNumVisisble() { return !TextUtils.isEmpty(deviceId); }

    public boolean isDeviceOffline() { return isNumVisisble() && deviceStatus; }
}
