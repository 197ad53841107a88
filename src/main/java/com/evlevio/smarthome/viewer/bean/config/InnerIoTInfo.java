/*
 * Holds a device's list of built-in functions plus three stored support flags. Lookups walk
 * ioTList in order and return the first InnerIoTBean whose getIoTType matches. Each enum-based
 * isSupport check is just such a lookup tested for non-null, so it follows the list's current
 * contents. The cloud and lamp flags are separate fields, not derived from the list. Parcelable
 * writes and reads the whole object through Java serialization.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

/**
 * The built-in IoT functions of a device; each isSupport… says whether one of that type is present.
 */
public class InnerIoTInfo implements Parcelable, Serializable {
    public boolean supportCloud;
    public boolean supportStatusLamp;
    public boolean supportWhiteLamp;
    /**
     * Null until set; lookups treat null as an empty list.
     */
    public List<InnerIoTBean> ioTList;

    public List<InnerIoTBean> getIoTList() {
        return ioTList;
    }

    public void setIoTList(List<InnerIoTBean> ioTList) {
        this.ioTList = ioTList;
    }

    /**
     * Elements must be non-null, since getIoTType is called on each one. The scan stops at the
     * first match, so for a list [MOTION, RECORD, MOTION], looking up MOTION returns the first
     * bean.
     */
    public InnerIoTBean getInnerIotBean(AIIoTTypeEnum type) {
        if (ioTList != null) {
            for (InnerIoTBean bean : ioTList) {
                if (bean.getIoTType() == type) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Converts the code first, so it finds the same bean as the enum overload would for whatever
     * type valueOfInt returns.
     */
    public InnerIoTBean getInnerIotBean(int ioTType) {
        return getInnerIotBean(AIIoTTypeEnum.valueOfInt(ioTType));
    }

    /**
     * Every enum-based isSupport method goes through here, so each call costs a linear scan of the
     * list.
     */
    private boolean has(AIIoTTypeEnum type) {
        return getInnerIotBean(type) != null;
    }

    public boolean isSupportAttachPtz() {
        return has(AIIoTTypeEnum.PTZ);
    }

    public boolean isSupportBuzzer() {
        return has(AIIoTTypeEnum.BUZZER);
    }

    public boolean isSupportRecord() {
        return has(AIIoTTypeEnum.RECORD);
    }

    public boolean isSupportSnapJpg() {
        return has(AIIoTTypeEnum.SNAP_SHORT);
    }

    public boolean isSupportMotion() {
        return has(AIIoTTypeEnum.MOTION);
    }

    public boolean isSupportEvent() {
        return has(AIIoTTypeEnum.EVENT);
    }

    public boolean isSupportCloudSnap() {
        return has(AIIoTTypeEnum.CLOUD_SNAP);
    }

    public boolean isSupportCloudRecord() {
        return has(AIIoTTypeEnum.CLOUD_RECORD);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<InnerIoTInfo> CREATOR = new Creator<InnerIoTInfo>() {
        @Override
        public InnerIoTInfo createFromParcel(Parcel in) {
            return (InnerIoTInfo) in.readSerializable();
        }

        @Override
        public InnerIoTInfo[] newArray(int size) {
            return new InnerIoTInfo[size];
        }
    };

    @Override
    public String toString() {
        // Only the list is printed; the three flags are left out.
        return "InnerIoTInfo{ioTList=" + ioTList + "}";
    }

    /**
     * Reads the stored flag only, with no list lookup, unlike isSupportCloudSnap and
     * isSupportCloudRecord.
     */
    public boolean isSupportCloud() {
        return supportCloud;
    }

    public void setSupportCloud(boolean supportCloud) {
        this.supportCloud = supportCloud;
    }

    public boolean isSupportStatusLamp() {
        return supportStatusLamp;
    }

    public void setSupportStatusLamp(boolean supportStatusLamp) {
        this.supportStatusLamp = supportStatusLamp;
    }

    public boolean isSupportWhiteLamp() {
        return supportWhiteLamp;
    }

    public void setSupportWhiteLamp(boolean supportWhiteLamp) {
        this.supportWhiteLamp = supportWhiteLamp;
    }
}
