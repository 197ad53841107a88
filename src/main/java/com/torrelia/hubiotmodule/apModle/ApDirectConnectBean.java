package com.torrelia.hubiotmodule.apModle;

import org.litepal.crud.LitePalSupport;

/** A device added in AP direct-connect mode, stored locally: its id and the SSID of its own hotspot. */
public class ApDirectConnectBean extends LitePalSupport {
    private String deviceId;
    private String deviceSSID;
    /** Not stored: set while the phone is connected to this device's hotspot. */
    private transient boolean currentWifiDevice;

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public String getDeviceSSID() { return deviceSSID; }

    public void setDeviceSSID(String deviceSSID) { this.deviceSSID = deviceSSID; }

    public boolean getCurrentWifiDevice() { return currentWifiDevice; }

    public void setCurrentWifiDevice(boolean currentWifiDevice) { this.currentWifiDevice = currentWifiDevice; }
}
