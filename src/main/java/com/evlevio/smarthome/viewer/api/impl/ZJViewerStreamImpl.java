/*
 * Provides one shared instance that forwards stream control to the native media client by stream
 * id, and encodes PCM to G.711 in Java. Open calls return the native stream id, which the other
 * stream calls take. Record streams from the different sources share one native open that differs
 * only in its last argument. The setters keep encode and push settings in fields of the shared
 * instance, so all callers share them.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.IZJViewerStream;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

/**
 * Streams are opened and driven by the native media client; the G.711 encoders work here on
 * 16-bit little-endian PCM, one output byte per sample.
 */
public class ZJViewerStreamImpl implements IZJViewerStream {
    /**
     * Created eagerly, so getInstance never returns null and all callers share the fields below.
     */
    private static final ZJViewerStreamImpl INSTANCE = new ZJViewerStreamImpl();
    private VideoEncTypeEnum videoEncType;
    private int pushWidth;
    private int pushHeight;
    private VideoEncTypeEnum pushEncType;

    public static ZJViewerStreamImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public int openLiveStreamEx(String deviceId, int audioFlag, int camId, int streamIndex) {
        return NativeMedia.getInstance().openLiveStream(deviceId, audioFlag, camId, streamIndex);
    }

    @Override
    public int openRecordStream(String deviceId, int camId, String startTime) {
        // Passes 0 as the last native argument; openCloudStream and openCloudOrCardStream pass 1
        // and 2 to the same call.
        return NativeMedia.getInstance().openRecordStream(deviceId, camId, startTime, 0);
    }

    @Override
    public int openCloudStream(String deviceId, int camId, String startTime) {
        return NativeMedia.getInstance().openRecordStream(deviceId, camId, startTime, 1);
    }

    @Override
    public int openCloudOrCardStream(String deviceId, int camId, String startTime) {
        return NativeMedia.getInstance().openRecordStream(deviceId, camId, startTime, 2);
    }

    @Override
    public int openLocalFileStream(String filePath) {
        return NativeMedia.getInstance().openLocalFileStream(filePath);
    }

    @Override
    public int closeStream(int streamId) {
        return NativeMedia.getInstance().closeStream(streamId);
    }

    @Override
    public int pauseStream(int streamId) {
        // Pause and resume are the same native call, with the flag set to true or false.
        return NativeMedia.getInstance().pauseStream(streamId, true);
    }

    @Override
    public int resumeStream(int streamId) {
        return NativeMedia.getInstance().pauseStream(streamId, false);
    }

    @Override
    public int seekStream(int streamId, String time) {
        return NativeMedia.getInstance().seekStream(streamId, time);
    }

    @Override
    public boolean seekLocalFileStream(int streamId, int second) {
        // The seconds are sent as a decimal string through the same native seek used for time
        // strings, so 90 becomes "90". A native return of 0 counts as success.
        return NativeMedia.getInstance().seekStream(streamId, String.valueOf(second)) == 0;
    }

    @Override
    public int setStreamPlayScale(int streamId, int scale, int mode) {
        return NativeMedia.getInstance().setStreamPlayScale(streamId, scale, mode);
    }

    @Override
    public StreamDescBean getStreamDesc(int streamId, int camId) {
        StreamDescBean desc = new StreamDescBean();
        // The native call fills the new bean in place. It takes the camera id before the stream
        // id, the reverse of this method's order.
        NativeMedia.getInstance().getStreamDesc(camId, streamId, desc);
        return desc;
    }

    @Override
    public LocalFileParam getLocalFileParam(String filePath) {
        return NativeMedia.getInstance().getLocalFileParam(filePath);
    }

    @Override
    public void setVideoEncType(VideoEncTypeEnum type) {
        videoEncType = type;
    }

    @Override
    public int startRecordMP4(int streamId, String filePath) {
        return NativeMedia.getInstance().startRecordMP4(streamId, filePath);
    }

    @Override
    public int stopRecordMP4(int streamId) {
        return NativeMedia.getInstance().stopRecordMP4(streamId);
    }

    @Override
    public boolean formatMp4MJpegToH264(String srcPath, String dstPath) {
        // Turned into a boolean that is true only when the native conversion returns 0.
        return NativeMedia.getInstance().formatMp4MJpegToH264(srcPath, dstPath) == 0;
    }

    @Override
    public void setPushVideoParam(int width, int height, VideoEncTypeEnum encType) {
        pushWidth = width;
        pushHeight = height;
        pushEncType = encType;
    }

    @Override
    public int encodeG711a(byte[] pcm, byte[] out) {
        // Each sample uses two input bytes and gives one output byte, so an odd trailing byte is
        // dropped and the count is capped by out. For example, 7 PCM bytes into a 10-byte out
        // encode 3 samples and return 3.
        int n = Math.min(pcm.length / 2, out.length);
        for (int i = 0; i < n; i++) {
            // The low byte is masked so it does not sign-extend, while the high byte keeps its
            // sign; bytes 0xE8 and 0x03 give sample 1000.
            out[i] = linearToALaw((short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8)));
        }
        return n;
    }

    @Override
    public int encodeG711u(byte[] pcm, byte[] out) {
        int n = Math.min(pcm.length / 2, out.length);
        for (int i = 0; i < n; i++) {
            out[i] = linearToULaw((short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8)));
        }
        return n;
    }

    /**
     * Mu-law trace for sample 1000: sign is 0 and the bias of 132 makes 1132. The first set bit
     * below 0x4000 gives exponent 3, and (1132 >> 6) & 0x0F gives mantissa 1, so the result is
     * ~0x31, which is 0xCE.
     */
    private static byte linearToULaw(short sample) {
        final int bias = 0x84;
        final int clip = 32635;
        int pcm = sample;
        // For a negative sample the arithmetic shift leaves bit 7 set (for example, -1000 >> 8 is
        // -4), so sign is 0x80 and the magnitude is encoded.
        int sign = (pcm >> 8) & 0x80;
        if (sign != 0) {
            pcm = -pcm;
        }
        // Capping at 32635 keeps pcm plus the bias within 32767, so 0x4000 is the highest bit the
        // exponent loop needs to test.
        if (pcm > clip) {
            pcm = clip;
        }
        pcm += bias;
        int exponent = 7;
        for (int mask = 0x4000; (pcm & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (pcm >> (exponent + 3)) & 0x0F;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }

    /**
     * A-law trace for sample 1000: sign is 0x80 and the first set bit from 0x4000 down is 0x200,
     * giving exponent 2. The mantissa (1000 >> 5) & 0x0F is 15, so compressed is 0x2F and the
     * result is 0x2F ^ 0xD5 = 0xFA.
     */
    private static byte linearToALaw(short sample) {
        int pcm = sample;
        // Here the sign bit is set for zero and positive samples, and negative samples are
        // negated.
        int sign = (~pcm >> 8) & 0x80;
        if (sign == 0) {
            pcm = -pcm;
        }
        if (pcm > 32635) {
            pcm = 32635;
        }
        int compressed;
        // The loop stops at exponent 1 for values from 256 up. Below 256 the code is just pcm >>
        // 4, so 100 gives 6.
        if (pcm >= 256) {
            int exponent = 7;
            for (int mask = 0x4000; (pcm & mask) == 0 && exponent > 1; mask >>= 1) {
                exponent--;
            }
            int mantissa = (pcm >> (exponent + 3)) & 0x0F;
            compressed = (exponent << 4) | mantissa;
        } else {
            compressed = pcm >> 4;
        }
        return (byte) ((compressed ^ (sign ^ 0x55)) & 0xFF);
    }
}
