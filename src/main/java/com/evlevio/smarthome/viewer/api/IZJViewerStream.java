/*
 * The open calls return an int that the play-control methods take as streamId. Pause, resume,
 * seek, play scale, MP4 recording and closing all act on an open stream.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

/** Media streams (live, card, cloud, local files) by stream id, and audio encoding. */
public interface IZJViewerStream {
    /**
     * camId and streamIndex select the camera and the stream; audioFlag turns audio on or off.
     */
    int openLiveStreamEx(String deviceId, int audioFlag, int camId, int streamIndex);

    int openRecordStream(String deviceId, int camId, String startTime);

    int openCloudStream(String deviceId, int camId, String startTime);

    int openCloudOrCardStream(String deviceId, int camId, String startTime);

    int openLocalFileStream(String filePath);

    int closeStream(int streamId);

    int pauseStream(int streamId);

    int resumeStream(int streamId);

    /**
     * Seeks by a time string; seekLocalFileStream seeks a local file by seconds and returns a
     * boolean.
     */
    int seekStream(int streamId, String time);

    boolean seekLocalFileStream(int streamId, int second);

    int setStreamPlayScale(int streamId, int scale, int mode);

    StreamDescBean getStreamDesc(int streamId, int camId);

    LocalFileParam getLocalFileParam(String filePath);

    void setVideoEncType(VideoEncTypeEnum type);

    /**
     * Writes the stream to an MP4 at filePath until stopRecordMP4 is called with the same
     * streamId.
     */
    int startRecordMP4(int streamId, String filePath);

    int stopRecordMP4(int streamId);

    boolean formatMp4MJpegToH264(String srcPath, String dstPath);

    /** Size and encoding of the phone camera video pushed to the device (reverse video). */
    void setPushVideoParam(int width, int height, VideoEncTypeEnum encType);

    /**
     * Encodes PCM bytes into out as G.711 A-law; encodeG711u does the same with mu-law.
     */
    int encodeG711a(byte[] pcm, byte[] out);

    int encodeG711u(byte[] pcm, byte[] out);
}
