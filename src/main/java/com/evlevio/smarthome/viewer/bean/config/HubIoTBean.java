package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

/**
 * A sub-device (sensor, switch, ...) joined to a hub.
 */
public class HubIoTBean implements Serializable {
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

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }
}
