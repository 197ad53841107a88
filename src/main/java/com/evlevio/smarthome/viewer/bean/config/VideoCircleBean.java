/*
 * Stores where a fish-eye lens's round picture lies in the frame: two centre points, an angle and
 * a radius. Field names mix case (c1X next to c1y, c2x, c2y), and each accessor follows its own
 * field's case.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * Position of the round picture of a fish-eye lens (two centre points, angle, radius in pixels).
 */
public class VideoCircleBean {
    public int c1X;
    public int c1y;
    public int c2x;
    public int c2y;
    /**
     * The only non-integer field, stored as a double.
     */
    public double angle;
    public int radius;

    public int getC1X() {
        return c1X;
    }

    public void setC1X(int c1X) {
        this.c1X = c1X;
    }

    public int getC1y() {
        return c1y;
    }

    public void setC1y(int c1y) {
        this.c1y = c1y;
    }

    public int getC2x() {
        return c2x;
    }

    public void setC2x(int c2x) {
        this.c2x = c2x;
    }

    public int getC2y() {
        return c2y;
    }

    public void setC2y(int c2y) {
        this.c2y = c2y;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
