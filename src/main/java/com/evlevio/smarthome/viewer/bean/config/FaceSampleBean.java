/*
 * Holds one face sample: its id, its picture file id, the label id it belongs to and when it was
 * taken.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * A face picture sample of a face label.
 */
public class FaceSampleBean {
    public String faceID;
    public String faceFileID;
    public String faceLabelID;
    /** When the sample was taken, "yyyy-MM-dd HH:mm:ss". */
    public String createTime;

    /**
     * createTime has a getter but no setter, so it can only be filled by writing the public field
     * directly.
     */
    public String getCreateTime() {
        return createTime;
    }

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

    public String getFaceLabelID() {
        return faceLabelID;
    }

    public void setFaceLabelID(String faceLabelID) {
        this.faceLabelID = faceLabelID;
    }
}
