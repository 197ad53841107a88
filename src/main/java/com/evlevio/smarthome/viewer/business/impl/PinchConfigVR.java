package com.evlevio.smarthome.viewer.business.impl;

/**
 * Limits of pinch zoom on the VR view: scale range, start scale and how fast a pinch zooms.
 */
public class PinchConfigVR {
    private float min = 1.0f;
    private float max = 4.0f;
    private float defaultValue = 1.0f;
    private float sensitivity = 1.0f;

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    public float getSensitivity() {
        return sensitivity;
    }
}
