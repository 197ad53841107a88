package com.evlevio.smarthome.viewer.business.impl;

/**
 * Fling speed of a drag on the VR view, in pixels per second.
 */
public class SpeedHelperVR {
    private float speedX;
    private float speedY;

    public SpeedHelperVR(float speedX, float speedY) {
        this.speedX = speedX;
        this.speedY = speedY;
    }

    public float getSpeedX() {
        return speedX;
    }

    public void setSpeedX(float speedX) {
        this.speedX = speedX;
    }

    public float getSpeedY() {
        return speedY;
    }

    public void setSpeedY(float speedY) {
        this.speedY = speedY;
    }
}
