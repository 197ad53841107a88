package com.evlevio.smarthome.viewer.util;

/**
 * Which device the low-power heartbeat currently keeps awake, if any.
 */
public class HeartbeatStatus {
    private final String deviceId;
    private final boolean active;

    public HeartbeatStatus(String deviceId, boolean active) {
        this.deviceId = deviceId;
        this.active = active;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isActive() {
        return active;
    }
}
