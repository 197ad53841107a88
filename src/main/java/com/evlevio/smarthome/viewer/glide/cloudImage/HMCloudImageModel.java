/*
 * Describes one cloud image for the Glide loader, with an optional load callback and success flag
 * alongside it. Every string field starts as an empty string, not null. equals and hashCode use
 * only deviceId, imageName and imageTime, so Glide treats two models with those three equal as the
 * same image, whatever their picFileId, callback or flag.
 */
package com.evlevio.smarthome.viewer.glide.cloudImage;

import com.evlevio.smarthome.viewer.glide.ILoadCallback;

public class HMCloudImageModel {
    private String deviceId;
    private String imageName;
    private String imageTime;
    private ILoadCallback loadCallback;

    /**
     * Not part of equals or hashCode, so changing it never makes a model count as a different
     * image.
     */
    private boolean loadSuccess;

    public String getPicFileId() {
        return picFileId;
    }

    public void setPicFileId(String picFileId) {
        this.picFileId = picFileId;
    }

    /**
     * Also excluded from equality; it is stored but not read by the fetcher.
     */
    private String picFileId ;

    public HMCloudImageModel() {
        this.deviceId = "";
        this.imageName = "";
        this.imageTime = "";
        this.picFileId = "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HMCloudImageModel that = (HMCloudImageModel) o;
        // deviceId and imageTime are dereferenced directly, so setting either to null makes this
        // throw NullPointerException. A null imageName only makes the result false.
        return deviceId.equals(that.deviceId) &&
                imageName != null && imageName.equals(that.imageName) &&
                imageTime.equals(that.imageTime);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + deviceId.hashCode();
        // A null imageName adds 0 instead of throwing, matching the null check in equals.
        result = 31 * result + (imageName != null ? imageName.hashCode() : 0);
        result = 31 * result + imageTime.hashCode();
        return result;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageTime() {
        return imageTime;
    }

    public void setImageTime(String imageTime) {
        this.imageTime = imageTime;
    }

    public ILoadCallback getLoadCallback() {
        return loadCallback;
    }

    public void setLoadCallback(ILoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }
}
