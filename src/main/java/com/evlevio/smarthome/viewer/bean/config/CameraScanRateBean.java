/*
 * Plain data holder that pairs a camera id with its scan frequency string; both fields are public,
 * so the accessors and direct field writes reach the same state.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * Anti-flicker scan frequency of a camera (camera buss).
 */
public class CameraScanRateBean {
    public String camId;
    public String scanFrequery;

    public String getCamId() {
        return camId;
    }

    public void setCamId(String camId) {
        this.camId = camId;
    }

    public String getScanFrequery() {
        return scanFrequery;
    }

    public void setScanFrequery(String scanFrequery) {
        this.scanFrequery = scanFrequery;
    }
}
