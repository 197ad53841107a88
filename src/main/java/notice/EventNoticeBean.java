package notice;

/**
 * New cloud events of a device: how many arrived and the server's event text.
 */
public class EventNoticeBean {
    private String deviceId;
    private int count;
    private String eventInfo;

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public String getEventInfo() { return eventInfo; }

    public void setEventInfo(String eventInfo) { this.eventInfo = eventInfo; }
}
