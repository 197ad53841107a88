package com.evlevio.smarthome.viewer.internal.dataModel;

/**
 * One row of the local Preset table: a preset point of a device with its image (fileID) and the
 * sync state of that image. isSyncCloud: 1 uploaded, 2 to delete in the cloud; isWatched: 1 when
 * the preset is the device's watch point.
 */
public class PresetModel {
    public String deviceID;
    public int presetID;
    public String name;
    public String fileID;
    public String focalLength;
    public int isSyncCloud;
    public int isSyncDeviceFileIDFlag;
    public int isDeleteCloudImagFlag;
    public int isWatched;
    public int watchPointPollTime;

    public boolean isWatched() {
        return isWatched == 1;
    }

    public int getWatched() {
        return isWatched;
    }

    public void setWatched(int watched) {
        this.isWatched = watched;
    }
}
