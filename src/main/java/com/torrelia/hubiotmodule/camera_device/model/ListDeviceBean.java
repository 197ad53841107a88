package com.torrelia.hubiotmodule.camera_device.model;

import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;

/** A device in a selection list (device groups): id, name, online state and its selection slot. */
public class ListDeviceBean {
    private String deviceID;
    private String deviceName;
    /** true while the device is online. */
    private boolean deviceStatus;
    private boolean selectStatu;
    private int selectNum;
    /** Image of the selection slot badge, -1 for none. */
    private int imageUrl = -1;
    private String uuid;

    public String getDeviceID() { return deviceID; }

    public void setDeviceID(String deviceID) { this.deviceID = deviceID; }

    public String getDeviceName() { return deviceName; }

    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

    public boolean isDeviceStatus() { return deviceStatus; }

    public void setDeviceStatus(boolean online) { this.deviceStatus = online; }

    /** Text of the online state shown under the name. */
    public String getDeviceSateText() {
        return HmBaseApplication.getInstance().getString(deviceStatus ? R.string.online_label : R.string.device_offline);
    }

    public boolean isSelectStatu() { return selectStatu; }

    public void setSelectStatu(boolean selectStatu) { this.selectStatu = selectStatu; }

    public int getSelectNum() { return selectNum; }

    public void setSelectNum(int selectNum) { this.selectNum = selectNum; }

    public int getImageUrl() { return imageUrl; }

    public void setImageUrl(int imageUrl) { this.imageUrl = imageUrl; }

    public String getUuid() { return uuid; }

    public void setUuid(String uuid) { this.uuid = uuid; }
}
