/*
 * Holds display settings read from a device as plain public fields with getters and setters;
 * values are stored as received and nothing here checks their ranges.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * Display settings the device gives the app (split screen, JPEG resampling, zoom range).
 */
public class AppSettingBean {
    /**
     * An int flag kept as given; no getter turns it into a boolean, so callers compare the number
     * themselves.
     */
    public int clickAlarmFlag;
    /**
     * Starts null until set.
     */
    public ScreenSplitBean screenSplit;
    /**
     * jpgReSampleFlag and the two sizes below are independent ints; nothing ties the sizes to the
     * flag or requires them to be positive.
     */
    public int jpgReSampleFlag;
    public int resamplewidth;
    public int resampleHeight;
    /**
     * Nothing here requires minfocalLength to be no larger than maxfocalLength; both default to
     * 0.0.
     */
    public double minfocalLength;
    public double maxfocalLength;
    public int priorStreamID;

    public ScreenSplitBean getScreenSplit() {
        return screenSplit;
    }

    public void setScreenSplit(ScreenSplitBean screenSplit) {
        this.screenSplit = screenSplit;
    }

    public int getJpgReSampleFlag() {
        return jpgReSampleFlag;
    }

    public void setJpgReSampleFlag(int jpgReSampleFlag) {
        this.jpgReSampleFlag = jpgReSampleFlag;
    }

    public int getResamplewidth() {
        return resamplewidth;
    }

    public void setResamplewidth(int resamplewidth) {
        this.resamplewidth = resamplewidth;
    }

    public int getResampleHeight() {
        return resampleHeight;
    }

    public void setResampleHeight(int resampleHeight) {
        this.resampleHeight = resampleHeight;
    }

    public double getMinfocalLength() {
        return minfocalLength;
    }

    public void setMinfocalLength(double minfocalLength) {
        this.minfocalLength = minfocalLength;
    }

    public double getMaxfocalLength() {
        return maxfocalLength;
    }

    public void setMaxfocalLength(double maxfocalLength) {
        this.maxfocalLength = maxfocalLength;
    }

    public int getPriorStreamID() {
        return priorStreamID;
    }

    public void setPriorStreamID(int priorStreamID) {
        this.priorStreamID = priorStreamID;
    }

    public int getClickAlarmFlag() {
        return clickAlarmFlag;
    }

    public void setClickAlarmFlag(int clickAlarmFlag) {
        this.clickAlarmFlag = clickAlarmFlag;
    }
}
