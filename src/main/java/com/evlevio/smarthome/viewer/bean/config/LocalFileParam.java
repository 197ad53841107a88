/*
 * Holds the encoding type and the length of a local recording file.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

/**
 * Format of a local recording file.
 */
public class LocalFileParam {
    public VideoEncTypeEnum encType;
    /**
     * An int with no unit given or checked here; it is 0 until set.
     */
    public int duration;

    public VideoEncTypeEnum getEncType() {
        return encType;
    }

    public void setEncType(VideoEncTypeEnum encType) {
        this.encType = encType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        // Prints encType through its enum's toString, or "null" if it is unset.
        return "LocalFileParam{encType=" + encType + ", duration=" + duration + "}";
    }
}
