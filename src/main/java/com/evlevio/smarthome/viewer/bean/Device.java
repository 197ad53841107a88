/*
 * Holds one device record as public fields with bean-style accessors, and is Serializable so the
 * whole record can be passed between components. Equality and hashing rest on deviceId alone, so
 * lists and sets treat two instances with the same id as the same device whatever their names,
 * status or group say.
 */
package com.evlevio.smarthome.viewer.bean;

import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import java.io.Serializable;

/**
 * A device of one of the user's groups, as listed on the home page; equal when the device id is.
 */
public class Device implements Serializable {
    public String deviceId;
    public String deviceName;
    public int deviceType;
    public DeviceStatusEnum deviceStatus;
    public String groupId;
    public String ownerId;
    public String joinTime;
    public String lastOfflineTime;
    /**
     * The field and the getter share the name isOwner while the setter is setOwner, the usual bean
     * pattern for a boolean property called owner.
     */
    public boolean isOwner;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public DeviceStatusEnum getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(DeviceStatusEnum deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getLastOfflineTime() {
        return lastOfflineTime;
    }

    public void setLastOfflineTime(String lastOfflineTime) {
        this.lastOfflineTime = lastOfflineTime;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    @Override
    public boolean equals(Object o) {
        // True only when this device has a non-null deviceId equal to the other object's deviceId;
        // every other field is ignored.
        return o instanceof Device && deviceId != null && deviceId.equals(((Device) o).deviceId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0; equal devices share an id and so share a hash.
        return deviceId == null ? 0 : deviceId.hashCode();
    }

    @Override
    public String toString() {
        // Leaves out ownerId, joinTime and lastOfflineTime.
        return "Device{deviceId=" + deviceId + ", deviceName=" + deviceName + ", deviceType=" + deviceType + ", deviceStatus=" + deviceStatus
                + ", groupId=" + groupId + ", isOwner=" + isOwner + "}";
    }
}
