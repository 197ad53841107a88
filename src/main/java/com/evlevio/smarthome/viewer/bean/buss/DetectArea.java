package com.evlevio.smarthome.viewer.bean.buss;

/**
 * A rectangle of the picture (fractions) used for detection or masking.
 */
public class DetectArea {
    public float x;
    public float y;
    public float width;
    public float height;
    /** Id of a detection region ("1" for the single PIR region). */
    @com.google.gson.annotations.SerializedName("ID")
    public String id;
    /** The region's outline points, in the device's own coordinates. */
    @com.google.gson.annotations.SerializedName("RegionPoints")
    public java.util.List<Object> regionPoints = new java.util.ArrayList<>();

    public DetectArea() {
    }

    public DetectArea(String id, java.util.List<Object> regionPoints) {
        this.id = id;
        this.regionPoints = regionPoints;
    }

    public java.util.List<Object> getRegionPoints() {
        return regionPoints;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
