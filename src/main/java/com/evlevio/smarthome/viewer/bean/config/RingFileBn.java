/*
 * Pairs the id of one sound file on a device with its file name, both as public strings that are
 * null until set.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * A sound file stored on a device.
 */
public class RingFileBn {
    public String soundFileId;
    public String fileName;

    public String getSoundFileId() {
        return soundFileId;
    }

    public void setSoundFileId(String soundFileId) {
        this.soundFileId = soundFileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
