/*
 * Pairs a stream id with the video format of that stream; videoParam is null until set, and the id
 * defaults to 0.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * A stream a camera offers.
 */
public class StreamBean {
    public int streamId;
    public VideoParamBean videoParam;

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public VideoParamBean getVideoParam() {
        return videoParam;
    }

    public void setVideoParam(VideoParamBean videoParam) {
        this.videoParam = videoParam;
    }
}
