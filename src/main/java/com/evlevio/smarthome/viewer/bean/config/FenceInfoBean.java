/*
 * Holds a single fence region id with a getter and setter; the id is 0 until set.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * Id of a fence region.
 */
public class FenceInfoBean {
    public int fenceId;

    public int getFenceId() {
        return fenceId;
    }

    public void setFenceId(int fenceId) {
        this.fenceId = fenceId;
    }
}
