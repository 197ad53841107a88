/*
 * An immutable holder of four device strings, set once in the constructor and read through
 * getters, that a web page receives as a device's type, name, uid and model.
 */
package com.torrelia.care.viewer.JsBridge.bean;

/** A device as a web page receives it. */
public class GetDeviceInfoRsp {
    private final String deviceType;
    private final String deviceName;
    private final String deviceUid;
    private final String deviceModel;

    /**
     * Each argument is stored as given, including null.
     */
    public GetDeviceInfoRsp(String deviceType, String deviceName, String deviceUid, String deviceModel) {
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.deviceUid = deviceUid;
        this.deviceModel = deviceModel;
    }

    public String getDeviceType() { return deviceType; }
    public String getDeviceName() { return deviceName; }
    public String getDeviceUid() { return deviceUid; }
    public String getDeviceModel() { return deviceModel; }
}
