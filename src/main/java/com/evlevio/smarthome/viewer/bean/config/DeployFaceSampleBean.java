/*
 * Data holder pairing a face id with the id of its stored face file; both are plain strings with
 * no checks and start as null.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * A face sample deployed on a device.
 */
public class DeployFaceSampleBean {
    public String faceID;
    public String faceFileID;

    public String getFaceID() {
        return faceID;
    }

    public void setFaceID(String faceID) {
        this.faceID = faceID;
    }

    public String getFaceFileID() {
        return faceFileID;
    }

    public void setFaceFileID(String faceFileID) {
        this.faceFileID = faceFileID;
    }
}
