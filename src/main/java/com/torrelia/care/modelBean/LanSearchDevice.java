/*
 * Plain holder of one LAN search hit. equals and hashCode both use only deviceId, so two hits with
 * the same id but a different address or licence count as one entry in a set or as a map key.
 */
package com.torrelia.care.modelBean;

import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;

import java.util.Objects;

/** A device found by the LAN search: licence, id, address, OS and type. Equal by device id. */
public class LanSearchDevice {
    private String license;
    private String deviceId;
    private String deviceIp;
    private OSTypeEnum osType;
    private DeviceTypeEnum deviceType;

    public String getLicense() { return license; }
    public void setLicense(String license) { this.license = license; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getDeviceIp() { return deviceIp; }
    public void setDeviceIp(String deviceIp) { this.deviceIp = deviceIp; }
    public OSTypeEnum getOsType() { return osType; }
    public void setOsType(OSTypeEnum osType) { this.osType = osType; }
    public DeviceTypeEnum getDeviceType() { return deviceType; }
    public void setDeviceType(DeviceTypeEnum deviceType) { this.deviceType = deviceType; }

    @Override
    public boolean equals(Object o) {
        // Two instances whose deviceId is null are equal, because Objects.equals treats two nulls
        // as equal. A subclass instance with the same id also matches.
        return o instanceof LanSearchDevice && Objects.equals(deviceId, ((LanSearchDevice) o).deviceId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(deviceId);
    }
}
