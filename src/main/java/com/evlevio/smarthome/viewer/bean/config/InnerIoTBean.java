/*
 * Holds one built-in function of a device: its id, type code, open flag and two raw JSON strings,
 * prop and buss. getIoTType maps the stored int to AIIoTTypeEnum on each call, which InnerIoTInfo
 * relies on to find functions by type. getPropMap parses prop into a new map. Parcelable is done
 * by writing the whole object as one Serializable and reading it back in CREATOR.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.Map;
import java.util.HashMap;
import org.json.JSONObject;
import java.util.Iterator;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

/**
 * One built-in IoT function of a device (motion, record, lamp, ...): switch, properties (prop JSON) and business settings (buss JSON).
 */
public class InnerIoTBean implements Parcelable, Serializable {
    public long ioTId;
    public String prop;
    /**
     * buss is only stored and returned; unlike prop, no helper here parses it.
     */
    public String buss;

    public long getIoTId() {
        return ioTId;
    }

    public void setIoTId(long ioTId) {
        this.ioTId = ioTId;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getBuss() {
        return buss;
    }

    public void setBuss(String buss) {
        this.buss = buss;
    }

    /**
     * Set as an int but read back as an enum, so setIoTType and getIoTType do not form a matching
     * pair.
     */
    private int ioTType;
    private boolean openFlag;

    public AIIoTTypeEnum getIoTType() {
        return AIIoTTypeEnum.valueOfInt(ioTType);
    }

    public void setIoTType(int ioTType) {
        this.ioTType = ioTType;
    }

    public boolean getOpenFlag() {
        return openFlag;
    }

    /**
     * Returns the same value as getOpenFlag.
     */
    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    /** The prop JSON object as a map of its top-level keys; empty when prop is not valid JSON. */
    public Map<String, Object> getPropMap() {
        Map<String, Object> map = new HashMap<>();
        try {
            // Parsing runs before any put, so a failure leaves the map empty. Nested values stay
            // as JSONObject or JSONArray; for prop {"on":1,"cfg":{"x":2}} the map holds on=1 and
            // cfg as a JSONObject.
            JSONObject propJson = new JSONObject(prop);
            Iterator<String> keys = propJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, propJson.get(key));
            }
        } catch (Exception ignored) {
        }
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses Java serialization of the whole object, so createFromParcel must read it back with
        // readSerializable at the same position.
        dest.writeSerializable(this);
    }

    public static final Creator<InnerIoTBean> CREATOR = new Creator<InnerIoTBean>() {
        @Override
        public InnerIoTBean createFromParcel(Parcel in) {
            return (InnerIoTBean) in.readSerializable();
        }

        @Override
        public InnerIoTBean[] newArray(int size) {
            return new InnerIoTBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints the raw type code and the full prop and buss strings.
        return "InnerIoTBean{ioTType=" + ioTType + ", ioTId=" + ioTId + ", openFlag=" + openFlag + ", prop=" + prop + ", buss=" + buss + "}";
    }
}
