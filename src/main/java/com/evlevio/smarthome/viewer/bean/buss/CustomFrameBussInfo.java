/*
 * Holds the frame interval as a string and serialises itself with Gson, so the field name
 * frameInterval becomes the JSON key.
 */
package com.evlevio.smarthome.viewer.bean.buss;

import com.google.gson.Gson;

/**
 * Frame interval buss of the one-shot function.
 */
public class CustomFrameBussInfo {
    public String frameInterval;

    public String getFrameInterval() {
        return frameInterval;
    }

    public void setFrameInterval(String frameInterval) {
        this.frameInterval = frameInterval;
    }

    public String getBussStr() {
        return new Gson().toJson(this);
    }
}
