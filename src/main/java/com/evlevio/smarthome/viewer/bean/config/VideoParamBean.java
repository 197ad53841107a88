/*
 * Describes a stream's video format: encoding as a VideoEncTypeEnum, picture width and height,
 * frame rate and frame interval, all plain values stored with no checks.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

/**
 * Video format of a stream.
 */
public class VideoParamBean {
    /**
     * Null until set; the int fields default to 0, so an unset size reads as 0 by 0.
     */
    public VideoEncTypeEnum encodeType;
    /**
     * Width and height together give the picture's aspect; for example 1920 by 1080 is 16:9.
     */
    public int videoWidth;
    public int videoHeight;
    public int frameRate;
    public int frameInterval;

    public VideoEncTypeEnum getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(VideoEncTypeEnum encodeType) {
        this.encodeType = encodeType;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getFrameInterval() {
        return frameInterval;
    }

    public void setFrameInterval(int frameInterval) {
        this.frameInterval = frameInterval;
    }
}
