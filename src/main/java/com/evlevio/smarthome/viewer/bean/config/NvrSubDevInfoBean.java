/*
 * Describes one camera behind an NVR channel: channel number, current and original sub-device ids,
 * name, state, last offline time and firmware version. It is Serializable, so it can be stored or
 * nested whole; the transient isSelect flag is skipped by Java serialization and reads false after
 * deserializing. subDevIP and isSelect have no accessors and are read and written as public
 * fields.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum;

/**
 * A camera attached to an NVR channel.
 */
public class NvrSubDevInfoBean implements Serializable {
    public int channelID;
    public String subDevID;
    public String originSubDevId;
    public String subDevName;
    /**
     * Null until set, so code that shows the state must handle a missing value.
     */
    public SubDeviceStatusEnum subDevState;
    /**
     * Kept as a string as delivered; no time format is parsed here.
     */
    public String offlineTime;
    public String firmwareVersion;
    /** IP address of the camera behind this channel, when the NVR reports it. */
    public String subDevIP;
    /** Selection state in the app's sub-device pickers; not sent to the device. */
    public transient boolean isSelect;

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getSubDevID() {
        return subDevID;
    }

    public void setSubDevID(String subDevID) {
        this.subDevID = subDevID;
    }

    public String getOriginSubDevId() {
        return originSubDevId;
    }

    public void setOriginSubDevId(String originSubDevId) {
        this.originSubDevId = originSubDevId;
    }

    public String getSubDevName() {
        return subDevName;
    }

    public void setSubDevName(String subDevName) {
        this.subDevName = subDevName;
    }

    public SubDeviceStatusEnum getSubDevState() {
        return subDevState;
    }

    public void setSubDevState(SubDeviceStatusEnum subDevState) {
        this.subDevState = subDevState;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
