package notice;

/**
 * A new event a device reported on the local network: device, event id and event text.
 */
public class EventNotice {
    private String deviceId;
    private int eventId;
    private String eventContent;

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public int getEventId() { return eventId; }

    public void setEventId(int eventId) { this.eventId = eventId; }

    public String getEventContent() { return eventContent; }

    public void setEventContent(String eventContent) { this.eventContent = eventContent; }
}
