/*
 * Collects the video format, audio format and fish-eye circle geometry of an open stream. Each
 * part is a separate bean, held by reference and null until set, so callers must check for null
 * before reading any of them.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * Description of an open stream.
 */
public class StreamDescBean {
    public VideoParamBean videoParam;
    public AudioParamBean audioParam;
    public VideoCircleBean videoCircle;

    public VideoParamBean getVideoParam() {
        return videoParam;
    }

    public void setVideoParam(VideoParamBean videoParam) {
        this.videoParam = videoParam;
    }

    public AudioParamBean getAudioParam() {
        return audioParam;
    }

    public void setAudioParam(AudioParamBean audioParam) {
        this.audioParam = audioParam;
    }

    public VideoCircleBean getVideoCircle() {
        return videoCircle;
    }

    public void setVideoCircle(VideoCircleBean videoCircle) {
        this.videoCircle = videoCircle;
    }
}
