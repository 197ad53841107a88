/*
 * Mutable snapshot of one device: identity, firmware and SDK versions, power and SIM state, and
 * many ability flags, all held in public fields. It implements both Parcelable and Serializable,
 * and the Parcelable side simply wraps Java serialization: writeToParcel writes the whole object
 * as one Serializable and CREATOR reads it back with a cast. So any value stored here must survive
 * Java serialization whenever the bean crosses a Parcel. Most fields have a getter and setter;
 * timeMode, otaType, apPassWdAbility and promptSetFlag have getters only, and the reverse-video
 * fields have no accessors.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;

/**
 * Identity, versions and abilities of a device, as the device reports them.
 */
public class DeviceBean implements Parcelable, Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or changing members changes it, and serialized copies made before such a change no
     * longer read back.
     */
    public boolean supportLogCollect;
    public int oneclickshowAbility;
    public String deviceId;
    public String deviceName;
    public DeviceTypeEnum deviceType;
    public String deviceModel;
    public String deviceVersion;
    public int sdkVersion;
    public String appId;
    public String companyId;
    /** Id of the device group (home) the device belongs to. */
    public String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public int osType;
    public int powerLevel;
    /**
     * hasBattery and powerSupply are two independent flags that can both be set, and powerLevel is
     * a plain int with no range check here.
     */
    public boolean hasBattery;
    public boolean powerSupply;
    public boolean support4G;
    public String simCard;
    /**
     * simList and workSimSlotId are stored apart; nothing here checks that the working slot
     * matches an entry of the list.
     */
    public List<SimBean> simList;
    public int workSimSlotId;
    /**
     * Enum-typed fields such as deviceType and awakeAbility are null until set, while int
     * abilities default to 0.
     */
    public AwakeAbilityEnum awakeAbility;
    public int setWiFiAbility;
    /** 1 when the device may set a password for its hotspot; promptSetFlag 1 asks to prompt for one. */
    public int apPassWdAbility;
    public int promptSetFlag;
    /** Clock display: 0 for 24-hour, other values 12-hour. */
    public int timeMode;
    /** How the firmware is upgraded; 2 needs a TF card. */
    public int otaType;

    /**
     * timeMode, otaType, apPassWdAbility and promptSetFlag have no setters, so they are written
     * through their public fields.
     */
    public int getTimeMode() {
        return timeMode;
    }

    public int getOtaType() {
        return otaType;
    }

    public int getApPassWdAbility() {
        return apPassWdAbility;
    }

    public int getPromptSetFlag() {
        return promptSetFlag;
    }
    public int dualFrequency;
    public int micVolumeAbility;
    public int switchFrameRateAbility;
    public int frameInterval;
    public int aovAbility;
    public int curLedStatus;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public DeviceTypeEnum getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceTypeEnum deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public boolean isHasBattery() {
        return hasBattery;
    }

    public void setHasBattery(boolean hasBattery) {
        this.hasBattery = hasBattery;
    }

    public boolean isPowerSupply() {
        return powerSupply;
    }

    public void setPowerSupply(boolean powerSupply) {
        this.powerSupply = powerSupply;
    }

    /** Whether the device reports its power level for display (the device list logs it). */
    public boolean supportShowPowerAbility;

    /** Reverse video (RVS): the device's screen shows the phone camera; its decoder (a VideoEncTypeEnum value) and screen-off time in seconds. */
    public boolean supportRvsVideo;
    /**
     * Starts at -1, not 0, so a device that never reported a decoder keeps -1 and can be told
     * apart from a reported 0.
     */
    public int rvsDecAbility = -1;
    /**
     * Like supportRvsVideo and rvsDecAbility, this has no accessor and is read and written through
     * the field.
     */
    public int screenTime;

    public boolean isSupportShowPowerAbility() {
        return supportShowPowerAbility;
    }

    public void setSupportShowPowerAbility(boolean supportShowPowerAbility) {
        this.supportShowPowerAbility = supportShowPowerAbility;
    }

    public boolean isSupport4G() {
        return support4G;
    }

    public void setSupport4G(boolean support4G) {
        this.support4G = support4G;
    }

    public String getSimCard() {
        return simCard;
    }

    public void setSimCard(String simCard) {
        this.simCard = simCard;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<SimBean> getSimList() {
        return simList;
    }

    public void setSimList(List<SimBean> simList) {
        this.simList = simList;
    }

    public int getWorkSimSlotId() {
        return workSimSlotId;
    }

    public void setWorkSimSlotId(int workSimSlotId) {
        this.workSimSlotId = workSimSlotId;
    }

    public AwakeAbilityEnum getAwakeAbility() {
        return awakeAbility;
    }

    public void setAwakeAbility(AwakeAbilityEnum awakeAbility) {
        this.awakeAbility = awakeAbility;
    }

    public int getSetWiFiAbility() {
        return setWiFiAbility;
    }

    public void setSetWiFiAbility(int setWiFiAbility) {
        this.setWiFiAbility = setWiFiAbility;
    }

    public int getDualFrequency() {
        return dualFrequency;
    }

    public void setDualFrequency(int dualFrequency) {
        this.dualFrequency = dualFrequency;
    }

    public int getMicVolumeAbility() {
        return micVolumeAbility;
    }

    public void setMicVolumeAbility(int micVolumeAbility) {
        this.micVolumeAbility = micVolumeAbility;
    }

    public int getSwitchFrameRateAbility() {
        return switchFrameRateAbility;
    }

    public void setSwitchFrameRateAbility(int switchFrameRateAbility) {
        this.switchFrameRateAbility = switchFrameRateAbility;
    }

    public int getFrameInterval() {
        return frameInterval;
    }

    public void setFrameInterval(int frameInterval) {
        this.frameInterval = frameInterval;
    }

    public int getAovAbility() {
        return aovAbility;
    }

    public void setAovAbility(int aovAbility) {
        this.aovAbility = aovAbility;
    }

    public int getCurLedStatus() {
        return curLedStatus;
    }

    public void setCurLedStatus(int curLedStatus) {
        this.curLedStatus = curLedStatus;
    }

    @Override
    public int describeContents() {
        // Nothing in the Parcel is a file descriptor, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes in as one Serializable, matched by readSerializable in CREATOR; a
        // field holding a non-serializable value makes this call throw.
        dest.writeSerializable(this);
    }

    /**
     * Required by the Parcelable contract; the system looks it up by this exact name to rebuild
     * DeviceBean objects from Intents and Bundles.
     */
    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel in) {
            // The Parcel must hold, at this position, a DeviceBean written by writeToParcel, or
            // the cast throws ClassCastException.
            return (DeviceBean) in.readSerializable();
        }

        @Override
        public DeviceBean[] newArray(int size) {
            // Only allocates; the slots stay null until the caller fills them.
            return new DeviceBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints ids, name, type, versions and power level only; SIM data, abilities and group are
        // left out.
        return "DeviceBean{deviceId=" + deviceId + ", deviceName=" + deviceName + ", deviceType=" + deviceType + ", deviceVersion=" + deviceVersion
                + ", sdkVersion=" + sdkVersion + ", powerLevel=" + powerLevel + "}";
    }

    public boolean isSupportLogCollect() {
        return supportLogCollect;
    }

    public void setSupportLogCollect(boolean supportLogCollect) {
        this.supportLogCollect = supportLogCollect;
    }

    public int getOneclickshowAbility() {
        return oneclickshowAbility;
    }

    public void setOneclickshowAbility(int oneclickshowAbility) {
        this.oneclickshowAbility = oneclickshowAbility;
    }
}
