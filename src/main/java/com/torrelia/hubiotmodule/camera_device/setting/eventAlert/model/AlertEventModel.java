package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model;

import java.util.Objects;

/**
 * One event type of the alert settings of a device: its name, whether its alert is on and whether the
 * service behind it is active. Two models are the same event when device and event id match.
 */
public class AlertEventModel {
    private int eventId;
    private String deviceId;
    private String eventName;
    private boolean open;
    private boolean serviceOpenFlag;

    public int getEventId() { return eventId; }

    public void setEventId(int eventId) { this.eventId = eventId; }

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public String getEventName() { return eventName; }

    public void setEventName(String eventName) { this.eventName = eventName; }

    public boolean getOpen() { return open; }

    public void setOpen(boolean open) { this.open = open; }

    public boolean getServiceOpenFlag() { return serviceOpenFlag; }

    public void setServiceOpenFlag(boolean serviceOpenFlag) { this.serviceOpenFlag = serviceOpenFlag; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlertEventModel)) return false;
        AlertEventModel other = (AlertEventModel) o;
        return eventId == other.eventId && Objects.equals(deviceId, other.deviceId);
    }

    @Override
    public int hashCode() { return Objects.hash(eventId, deviceId); }
}
