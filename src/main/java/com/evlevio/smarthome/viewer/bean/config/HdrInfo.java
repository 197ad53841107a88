/*
 * Holds a camera id and its HDR mode as a string.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * HDR switch of a camera ("1" on, "0" off).
 */
public class HdrInfo {
    public String camId;
    public String hDRMode;

    public String getCamId() {
        return camId;
    }

    public void setCamId(String camId) {
        this.camId = camId;
    }

    /**
     * The accessors say HDRMode while the field is hDRMode; the value is not checked against "1"
     * or "0".
     */
    public String getHDRMode() {
        return hDRMode;
    }

    public void setHDRMode(String hDRMode) {
        this.hDRMode = hDRMode;
    }
}
