/*
 * Value holder for one NVR channel as the device list shows it. The fields set by the constructor
 * are final; only the offline flag and the search status can change later, so a list that keeps
 * this object sees those two updated in place. Two pairs of getters each return one field under
 * two names.
 */
package app.model;

/** One channel (sub-device) of an NVR in the NVR's device list. */
public class NvrSubDeviceModel {
    private boolean offline;
    private final String deviceName;
    private final String deviceId;
    private final String subDeviceId;
    private final String offlineTime;
    private final int channelId;
    private final String checkDeviceVersion;
    /**
     * Not set by the constructor, so it reads 0 until setSearchStatus is called.
     */
    private int searchStatus;

    public NvrSubDeviceModel(boolean offline, String deviceName, String deviceId, String subDeviceId,
                             String offlineTime, int channelId, String checkDeviceVersion) {
        this.offline = offline;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
        this.offlineTime = offlineTime;
        this.channelId = channelId;
        this.checkDeviceVersion = checkDeviceVersion;
    }

    public boolean isOffline() { return offline; }
    public void setOffline(boolean offline) { this.offline = offline; }
    public String getDeviceName() { return deviceName; }
    public String getSubDevName() { return deviceName; }
    public String getDeviceId() { return deviceId; }
    public String getSubDeviceId() { return subDeviceId; }
    public String getSubDevID() { return subDeviceId; }
    public String getOfflineTime() { return offlineTime; }
    public int getChannelId() { return channelId; }
    public String getCheckDeviceVersion() { return checkDeviceVersion; }
    public int getSearchStatus() { return searchStatus; }
    public void setSearchStatus(int searchStatus) { this.searchStatus = searchStatus; }
}
