package com.evlevio.smarthome.viewer.bean.config;

/**
 * One disk of an NVR.
 */
public class NvrStorageNodeBean {
    /** Where the disk is mounted on the NVR. */
    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
