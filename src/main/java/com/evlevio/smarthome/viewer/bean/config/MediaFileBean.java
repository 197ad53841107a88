/*
 * Holds a file path and its start and end times as strings.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * A media file and its time span, for merging recordings.
 */
public class MediaFileBean {
    public String filePath;
    /**
     * Start and end are text that is never parsed or compared here, so nothing keeps startTime
     * before endTime.
     */
    public String startTime;
    public String endTime;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
