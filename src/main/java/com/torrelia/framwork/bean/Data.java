package com.torrelia.framwork.bean;

/** A 4G camera's SIM as the data-plan page lists it; canUse 1 when the SIM can be recharged. */
public class Data {
    private final String deviceName;
    private final String iccid;
    private final int canUse;
    private final String simNumber;
    private final String deviceId;

    public Data(String deviceName, String iccid, int canUse, String simNumber, String deviceId) {
        this.deviceName = deviceName;
        this.iccid = iccid;
        this.canUse = canUse;
        this.simNumber = simNumber;
        this.deviceId = deviceId;
    }

    public String getDeviceName() { return deviceName; }
    public String getIccid() { return iccid; }
    public int getCanUse() { return canUse; }
    public String getSimNumber() { return simNumber; }
    public String getDeviceId() { return deviceId; }
}
