/*
 * Mutable holder built with no arguments; every field keeps its default (null strings, strength 0)
 * until its setter is called.
 */
package com.torrelia.framwork.bean;

/** A device's last known network state as kept in DeviceManager's device info cache. */
public class DeviceListInfoBean {
    private String devcieID;
    /**
     * Starts at 0, so an unset strength cannot be told apart from a reported 0.
     */
    private int signalStrength;
    private String networkType;

    public String getDevcieID() {
        return devcieID;
    }

    public void setDevcieID(String devcieID) {
        this.devcieID = devcieID;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
}
