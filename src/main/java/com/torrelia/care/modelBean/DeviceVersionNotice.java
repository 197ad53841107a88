package com.torrelia.care.modelBean;

/** Notice that new firmware exists for a device: version, release notes and flag (1 = forced upgrade). */
public class DeviceVersionNotice {
    private String deviceId;
    private String version;
    private String content;
    private int flag;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
}
