/*
 * Holds one sub-device joined to a hub: its id, name, join time, enable and open flags, type code,
 * battery level and a prop JSON string. getIoTType turns the stored int into AIIoTTypeEnum on each
 * call, and getPropMap parses prop into a new map on each call. For Android, Parcelable is done by
 * writing the whole object as one Serializable, and CREATOR reads it back the same way, so the two
 * sides must stay in step.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

/**
 * A sub-device (sensor, switch, ...) joined to a hub.
 */
public class HubIoTBean implements Parcelable, Serializable {
    public long ioTId;
    public String ioTName;
    public String joinTime;
    public boolean enableFlag;

    public long getIoTId() {
        return ioTId;
    }

    public void setIoTId(long ioTId) {
        this.ioTId = ioTId;
    }

    public String getIoTName() {
        return ioTName;
    }

    public void setIoTName(String ioTName) {
        this.ioTName = ioTName;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public boolean getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    /**
     * Kept as a raw int: the setter takes an int while the getter returns the enum, so the two do
     * not form a matching pair.
     */
    private int ioTType;
    private boolean openFlag;

    /**
     * Converts through AIIoTTypeEnum.valueOfInt on every call, so what comes back for an unknown
     * code depends on that method.
     */
    public AIIoTTypeEnum getIoTType() {
        return AIIoTTypeEnum.valueOfInt(ioTType);
    }

    public void setIoTType(int ioTType) {
        this.ioTType = ioTType;
    }

    /**
     * getOpenFlag and isOpenFlag both return the same field.
     */
    public boolean getOpenFlag() {
        return openFlag;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    /** Battery level the sub-device reports. */
    public int powerLevel;
    public String prop;

    public String getProp() {
        return prop;
    }

    /** The prop JSON object as a map of its top-level keys; empty when prop is not valid JSON. */
    public java.util.Map<String, Object> getPropMap() {
        // A fresh map is built on each call, so edits to it never reach prop.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        try {
            // Parsing happens before any put, so a failure leaves the map empty. Nested objects
            // and arrays stay as JSONObject or JSONArray values; for {"a":1,"b":{"c":2}} the map
            // holds a=1 and b as a JSONObject.
            org.json.JSONObject propJson = new org.json.JSONObject(prop);
            java.util.Iterator<String> keys = propJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, propJson.get(key));
            }
        } catch (Exception ignored) {
        }
        return map;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes this whole object with Java serialization, so private and public fields travel
        // together.
        dest.writeSerializable(this);
    }

    public static final Creator<HubIoTBean> CREATOR = new Creator<HubIoTBean>() {
        @Override
        public HubIoTBean createFromParcel(Parcel in) {
            // The cast fails if the parcel holds a different Serializable at this position.
            return (HubIoTBean) in.readSerializable();
        }

        @Override
        public HubIoTBean[] newArray(int size) {
            return new HubIoTBean[size];
        }
    };
}
