/*
 * Holds whether a device supports and is connected to a hub, along with the list of sub-devices
 * joined to it. getHubIotBean scans that list in order for the first non-null entry of a given
 * type. Parcelable writes and reads the whole object through Java serialization.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

/**
 * The hub function of a device and the sub-devices joined to it.
 */
public class IoTHubInfo implements Parcelable, Serializable {
    public boolean supportHub;
    public boolean hubConnect;
    /**
     * Starts empty, but setIoTList can set it to null, in which case getHubIotBean returns null.
     */
    public List<HubIoTBean> ioTList = new ArrayList<>();

    public boolean isSupportHub() {
        return supportHub;
    }

    public void setSupportHub(boolean supportHub) {
        this.supportHub = supportHub;
    }

    public boolean isHubConnect() {
        return hubConnect;
    }

    public void setHubConnect(boolean hubConnect) {
        this.hubConnect = hubConnect;
    }

    /** The first joined sub-device of the given type, or null. */
    public HubIoTBean getHubIotBean(com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum type) {
        if (ioTList == null) return null;
        for (HubIoTBean bean : ioTList) {
            // Null entries are skipped rather than dereferenced, and a match ends the scan, so
            // later beans of the same type are never returned.
            if (bean != null && bean.getIoTType() == type) return bean;
        }
        return null;
    }

    public List<HubIoTBean> getIoTList() {
        return ioTList;
    }

    public void setIoTList(List<HubIoTBean> ioTList) {
        this.ioTList = ioTList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<IoTHubInfo> CREATOR = new Creator<IoTHubInfo>() {
        @Override
        public IoTHubInfo createFromParcel(Parcel in) {
            return (IoTHubInfo) in.readSerializable();
        }

        @Override
        public IoTHubInfo[] newArray(int size) {
            return new IoTHubInfo[size];
        }
    };

    @Override
    public String toString() {
        // Prints each HubIoTBean through Object's toString, since HubIoTBean defines none, so
        // entries show as class name and hash.
        return "IoTHubInfo{supportHub=" + supportHub + ", hubConnect=" + hubConnect + ", ioTList=" + ioTList + "}";
    }
}
