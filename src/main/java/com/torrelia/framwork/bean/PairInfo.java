package com.torrelia.framwork.bean;

/** Pairing of a peripheral (its IoT id, "ring") with the camera it is linked to; stored per device. */
public class PairInfo {
    private long ringId;
    private String deviceId;

    public long getRingId() { return ringId; }
    public void setRingId(long ringId) { this.ringId = ringId; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
}
