/*
 * Wraps the NVR's disk entries; the list is stored and returned by reference, and stays null until
 * set.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * The disks of an NVR.
 */
public class NvrStorageBean {
    public List<NvrStorageNodeBean> storageNodes;

    public List<NvrStorageNodeBean> getStorageNodes() {
        return storageNodes;
    }

    public void setStorageNodes(List<NvrStorageNodeBean> storageNodes) {
        this.storageNodes = storageNodes;
    }
}
