/*
 * Immutable event: group id, device id and state are fixed at construction and only read
 * afterwards.
 */
package com.torrelia.framwork.bean;

/** Posted when a device's presence state changes (DeviceStatusEnum value). */
public class DeviceStateEvent {
    private final String groupId;
    private final String deviceId;
    /**
     * Plain int with no range check here, so any value is carried as given.
     */
    private final int deviceState;

    public DeviceStateEvent(String groupId, String deviceId, int deviceState) {
        this.groupId = groupId;
        this.deviceId = deviceId;
        this.deviceState = deviceState;
    }

    public String getGroupId() { return groupId; }

    public String getDeviceId() { return deviceId; }

    public int getDeviceState() { return deviceState; }
}
