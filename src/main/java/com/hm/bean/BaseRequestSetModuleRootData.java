package com.hm.bean;

import com.google.gson.annotations.SerializedName;

/** A module write request: which device and which of its IoT modules (type and index). */
public class BaseRequestSetModuleRootData {
    @SerializedName("DID")
    private String did = "";
    @SerializedName("IoTType")
    private int ioTType;
    @SerializedName("IoTId")
    private int ioTId;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getIoTType() {
        return ioTType;
    }

    public void setIoTType(int ioTType) {
        this.ioTType = ioTType;
    }

    public int getIoTId() {
        return ioTId;
    }

    public void setIoTId(int ioTId) {
        this.ioTId = ioTId;
    }
}
