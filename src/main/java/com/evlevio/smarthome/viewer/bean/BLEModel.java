/*
 * Mutable bean for a Bluetooth scan result whose identity is its MAC alone. equals and hashCode
 * use only mac, so two scans of one device with different names or statuses count as one in hash
 * sets and lists. Changing mac on an instance already in a hash collection leaves it filed under
 * its old hash.
 */
package com.evlevio.smarthome.viewer.bean;

import com.evlevio.smarthome.viewer.constant.BleDeviceStatus;

import java.util.Objects;

/** A device found over Bluetooth: advertised name, licence, MAC address and current add step. Equal by MAC. */
public class BLEModel {
    private String name;
    private String license;
    private String mac;
    private BleDeviceStatus status;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLicense() { return license; }
    public void setLicense(String license) { this.license = license; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public BleDeviceStatus getStatus() { return status; }
    public void setStatus(BleDeviceStatus status) { this.status = status; }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes two models with a null MAC equal to each other.
        return o instanceof BLEModel && Objects.equals(mac, ((BLEModel) o).mac);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null MAC, matching equals, which treats null MACs as equal.
        return Objects.hashCode(mac);
    }

    @Override
    public String toString() {
        return "BLEModel{name=" + name + ", license=" + license + ", mac=" + mac + ", status=" + status + "}";
    }
}
