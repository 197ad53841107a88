package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;

/**
 * PTZ position of a preset; z is the zoom (focal length).
 */
public class PresetPointBean implements Serializable {
    public double x;
    public double y;
    public double z;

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

    public double getZ() {
        return z;
    }

    public void setZ(double z) {
        this.z = z;
    }
}
