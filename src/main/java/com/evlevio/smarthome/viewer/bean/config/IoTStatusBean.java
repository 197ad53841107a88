/*
 * Holds one function's type code, id and status code as plain numbers, with getters and setters
 * and no checks.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * Current status of one IoT function.
 */
public class IoTStatusBean {
    /**
     * Kept as a raw int here, unlike the enum-returning getters in InnerIoTBean and HubIoTBean.
     */
    public int ioTType;
    public long ioTId;
    public int status;

    public int getIoTType() {
        return ioTType;
    }

    public void setIoTType(int ioTType) {
        this.ioTType = ioTType;
    }

    public long getIoTId() {
        return ioTId;
    }

    public void setIoTId(long ioTId) {
        this.ioTId = ioTId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
