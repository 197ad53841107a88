/*
 * Holds one preset point: its numeric id, display name, a picture id string and the PTZ position
 * as a PresetPointBean.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;

/**
 * A preset point stored on the device.
 */
public class PresetBean implements Serializable {
    public int presetId;
    public String name;
    public String picId;
    /**
     * Null until set; PresetPointBean is Serializable as well, so the preset and its position
     * serialize together.
     */
    public PresetPointBean presetPoint;

    public int getPresetId() {
        return presetId;
    }

    public void setPresetId(int presetId) {
        this.presetId = presetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public PresetPointBean getPresetPoint() {
        return presetPoint;
    }

    public void setPresetPoint(PresetPointBean presetPoint) {
        this.presetPoint = presetPoint;
    }
}
