package com.torrelia.care.modelBean;

/** Notice that new firmware exists for a device: version, release notes and flag (1 = forced upgrade). */
public class DeviceVersionNotice {
    private String deviceId;
    private String version;
    private Content content;
    private int flag;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }

    /** Release notes of the new firmware; brief is the short summary shown. */
    public static class Content {
        private String brief;

        public String getBrief() { return brief; }
        public void setBrief(String brief) { this.brief = brief; }
    }
}
