/*
 * Holds the observable row model for data binding of the send-log screen. Only the setters for
 * name, firmware, download status and the two visibility flags send change notices. Views bound to
 * the other fields see new values only when the row is bound again.
 */
package com.torrelia.hubiotmodule.camera_device.model;

import androidx.databinding.BaseObservable;

import app.binding.BR;

/** One device row of the send-log screen: its log download state and whether it is picked for sending. */
public class SendLogListModel extends BaseObservable {
    /**
     * Holds the real device id; getUiDeviceID falls back to it while uiDeviceID is null.
     */
    private String deviceId;
    private String uiDeviceID;
    private String name;
    private String firmwareVersion;
    private String downloadStatus;
    private boolean downloadStatusVisible;
    private boolean downloadVisible;
    /**
     * Marks the row as picked for sending; its setter raises no property change.
     */
    private boolean selectStatus;
    /** Row kind in the send-log list; 0 is a row without content and date lines. */
    private int viewType;

    public int getViewType() { return viewType; }

    public void setViewType(int viewType) { this.viewType = viewType; }

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    /** The id shown to the user; the device id unless set. */
    public String getUiDeviceID() { return uiDeviceID != null ? uiDeviceID : deviceId; }

    public void setUiDeviceID(String uiDeviceID) { this.uiDeviceID = uiDeviceID; }

    public String getName() { return name; }

    public void setName(String name) {
        this.name = name;
        // The notice lets views bound to this property refresh at once, without the row being
        // bound again.
        notifyPropertyChanged(BR.name);
    }

    public String getFirmwareVersion() { return firmwareVersion; }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
        notifyPropertyChanged(BR.firmwareVersion);
    }

    public String getDownloadStatus() { return downloadStatus; }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
        notifyPropertyChanged(BR.downloadStatus);
    }

    public boolean isDownloadStatusVisible() { return downloadStatusVisible; }

    public void setDownloadStatusVisible(boolean visible) {
        this.downloadStatusVisible = visible;
        notifyPropertyChanged(BR.downloadStatusVisible);
    }

    public boolean isDownloadVisible() { return downloadVisible; }

    public void setDownloadVisible(boolean visible) {
        this.downloadVisible = visible;
        notifyPropertyChanged(BR.downloadVisible);
    }

    public boolean isSelectStatus() { return selectStatus; }

    public void setSelectStatus(boolean selectStatus) { this.selectStatus = selectStatus; }
}
