/*
 * Carries a PTZ device's preset ability, preset list, watch preset id with its time, cruise
 * ability and cruise list. It crosses Android component boundaries as a Parcelable whose parcel
 * holds the whole object in Java-serialized form, so every object reachable from presetList and
 * cruiseList must itself be Serializable.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * Preset points, watch point and cruises of a PTZ device.
 */
public class PresetInfo implements Parcelable, Serializable {
    public boolean isSupportPreset;
    public List<PresetBean> presetList;
    public int watchPresetId;
    public int watchTime;
    public int cruiseAbility;
    public List<CruiseBean> cruiseList;

    public boolean isSupportPreset() {
        return isSupportPreset;
    }

    public void setSupportPreset(boolean isSupportPreset) {
        this.isSupportPreset = isSupportPreset;
    }

    public List<PresetBean> getPresetList() {
        return presetList;
    }

    public void setPresetList(List<PresetBean> presetList) {
        this.presetList = presetList;
    }

    public int getWatchPresetId() {
        return watchPresetId;
    }

    public void setWatchPresetId(int watchPresetId) {
        this.watchPresetId = watchPresetId;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public int getCruiseAbility() {
        return cruiseAbility;
    }

    public void setCruiseAbility(int cruiseAbility) {
        this.cruiseAbility = cruiseAbility;
    }

    public List<CruiseBean> getCruiseList() {
        return cruiseList;
    }

    public void setCruiseList(List<CruiseBean> cruiseList) {
        this.cruiseList = cruiseList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the entire object graph as one serialized blob and ignores flags; the CREATOR
        // must read it back with readSerializable to match.
        dest.writeSerializable(this);
    }

    public static final Creator<PresetInfo> CREATOR = new Creator<PresetInfo>() {
        @Override
        public PresetInfo createFromParcel(Parcel in) {
            // Returns a new deserialized copy, not the instance that was written; the cast holds
            // because writeToParcel wrote a PresetInfo.
            return (PresetInfo) in.readSerializable();
        }

        @Override
        public PresetInfo[] newArray(int size) {
            return new PresetInfo[size];
        }
    };
}
