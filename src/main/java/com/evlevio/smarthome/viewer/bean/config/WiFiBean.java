/*
 * Holds one network a device reports: its SSID, a signal strength and an int security code, all
 * stored as given with no range or meaning checked here.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * A Wi-Fi network seen by a device.
 */
public class WiFiBean {
    public String wifiSSID;
    public int signalStrength;
    public int security;

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }
}
