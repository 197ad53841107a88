/*
 * Holds a device's network connection: its type as NetWorkTypeEnum, integer signal type and
 * strength codes, and IP, MAC and Wi-Fi SSID strings. All fields have getters and setters, and
 * none is validated.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;

/**
 * Network connection of a device.
 */
public class NetworkBean {
    public NetWorkTypeEnum netType;
    public int signalType;
    public int signalStrength;
    public String ipAddress;
    public String macAddress;
    public String wifiSSID;

    public NetWorkTypeEnum getNetType() {
        return netType;
    }

    public void setNetType(NetWorkTypeEnum netType) {
        this.netType = netType;
    }

    public int getSignalType() {
        return signalType;
    }

    public void setSignalType(int signalType) {
        this.signalType = signalType;
    }

    /**
     * No range or unit is enforced; the value is stored as given.
     */
    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    @Override
    public String toString() {
        // Leaves out signalType and macAddress, so two beans that differ only in those fields
        // print the same.
        return "NetworkBean{netType=" + netType + ", signalStrength=" + signalStrength + ", ipAddress=" + ipAddress + ", wifiSSID=" + wifiSSID + "}";
    }
}
