package com.evlevio.smarthome.viewer.bean.config;

/**
 * A corner of a fence region (fractions of the picture).
 */
public class FencePointBean {
    public double x;
    public double y;

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }
}
