/*
 * Identifies one image stored on a device by device id and image name, with an optional load
 * callback carried along. There is no constructor, so both strings start as null. equals and
 * hashCode use only those two strings and dereference them, so calling either before both setters
 * have run throws NullPointerException. The callback never affects equality.
 */
package com.evlevio.smarthome.viewer.glide.recordImage;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.glide.ILoadCallback;

public class HMRecordImageModel {
    private String deviceId;
    private String imageName;
    private ILoadCallback loadCallback;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HMRecordImageModel that = (HMRecordImageModel) o;
        return deviceId.equals(that.deviceId) &&
                imageName.equals(that.imageName);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + imageName.hashCode();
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

    public ILoadCallback getLoadCallback() {
        return loadCallback;
    }

    public void setLoadCallback(ILoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Used by the fetcher's log lines. Unset fields print as text, for example
     * "deviceId:null,imageName:null" for a new model.
     */
    @NonNull
    @Override
    public String toString() {
        return "deviceId:" + deviceId + ",imageName:" + imageName;
    }
}
