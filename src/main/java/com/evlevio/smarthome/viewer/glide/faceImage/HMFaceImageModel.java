/*
 * Identifies one face image by device id and face file id. Both start as empty strings and
 * together make up equals and hashCode. Setting either to null makes both methods throw
 * NullPointerException.
 */
package com.evlevio.smarthome.viewer.glide.faceImage;

public class HMFaceImageModel {
    private String deviceId;
    private String faceFileId;

    public HMFaceImageModel() {
        this.deviceId = "";
        this.faceFileId = "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HMFaceImageModel that = (HMFaceImageModel) o;
        return deviceId.equals(that.deviceId) &&
                faceFileId.equals(that.faceFileId);
    }

    @Override
    public int hashCode() {
        // Worked example with both ids empty: 31*17 + 0 = 527, then 31*527 + 0 = 16337.
        int result = 17;
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + faceFileId.hashCode();
        return result;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFaceFileId() {
        return faceFileId;
    }

    public void setFaceFileId(String faceFileId) {
        this.faceFileId = faceFileId;
    }
}
