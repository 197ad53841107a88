package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;

/**
 * One stop of a cruise: the preset to move to.
 */
public class CruisePointBean implements Serializable {
    public int presetId;

    public int getPresetId() {
        return presetId;
    }

    public void setPresetId(int presetId) {
        this.presetId = presetId;
    }
}
