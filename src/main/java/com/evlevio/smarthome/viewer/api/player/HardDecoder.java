/*
 * Decodes H.264 or H.265 video through an Android MediaCodec in synchronous mode and copies each
 * decoded frame's YUV planes into byte arrays the caller supplies. The constructor picks a decoder
 * instance and a color format, and that format decides whether frames are read as three planes (Y,
 * U, V) or as Y plus interleaved UV; init then configures the codec for a frame size and starts
 * it. decodeFrame and decodeFramesToImage each queue one input buffer and pull output. Both update
 * the shared color-format fields and notify the registered MediaFormatChangeCallback when the
 * output format changes. Nothing here is synchronized, and once release has nulled the codec, both
 * decode methods return -1 through their catch blocks.
 */
package com.evlevio.smarthome.viewer.api.player;

import android.annotation.TargetApi;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * getInputBuffer(int) and getOutputImage(int), used by the decode methods, are available from API
 * 21, the level this annotation declares.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class HardDecoder extends MediaCodec.Callback {
    private final String TAG = "HardDecoder";
    /**
     * Set in createMediaCodec; stays null if creation threw and is nulled again by release, so
     * flush, start and release check it before use.
     */
    private MediaCodec videoDecoder;
    /**
     * A single instance reused by every dequeueOutputBuffer call; its size and flags describe the
     * output buffer dequeued last.
     */
    private MediaCodec.BufferInfo bufferInfo;
    /**
     * Running result of decodeFramesToImage: raised once per output buffer with data, set to -1 on
     * any error and otherwise never reset, so three good calls return 1, 2, 3, and the first good
     * call after an error returns 0.
     */
    private int outputFrameCount;
    /**
     * Chooses the copy path: true copies planes 0 and 1 into the Y and UV arrays, false copies
     * planes 0, 1 and 2 into the Y, U and V arrays.
     */
    private boolean isSemiPlanarYUV;
    /**
     * Requested in init; replaced by the codec's KEY_COLOR_FORMAT when an output-format change
     * reports a different value.
     */
    private int selectColorFormat;
    /**
     * In this class it appears only in log messages.
     */
    private boolean isBottom;
    private String mimeType;

    private boolean h265;
    private final static String H264_MIME = "video/avc";
    private final static String H265_MIME = "video/hevc";
    private final static String H264_DECODE_NAME = "OMX.google.h264.decoder";
    private final static String H265_DECODE_NAME = "OMX.google.hevc.decoder";
    /**
     * 5,000,000 microseconds, so decodeFrame waits up to 5 seconds for a free input buffer before
     * returning -2.
     */
    private static final long INPUT_DEFAULT_TIMEOUT_US = 5000000;
    /**
     * 1,000 microseconds: each output poll in decodeFrame waits at most 1 ms, and a timeout ends
     * its drain loop.
     */
    private static final long OUTPUT_DEFAULT_TIMEOUT_US = 1000;

    public static boolean IS_OTT_DEVICE = false;

    private MediaFormatChangeCallback mediaFormatChangeCallback;

    /**
     * Receives the current semi-planar flag once on registration, and again whenever a decode call
     * sees the output color format change to a different value.
     */
    public interface MediaFormatChangeCallback {
        void onMediaFormatChanged(boolean semiPlanar);
    }

    /**
     * Same as the two-argument form with isBottom false; the codec is created but not configured,
     * so init must run before any decode call.
     */
    public HardDecoder(boolean h265) {
        this.h265 = h265;
        this.mimeType = h265 ? H265_MIME : H264_MIME;
        createMediaCodec(mimeType, false);
    }

    public HardDecoder(boolean h265, boolean isBottom) {
        this.h265 = h265;
        this.mimeType = h265 ? H265_MIME : H264_MIME;
        createMediaCodec(mimeType, isBottom);
    }

    /**
     * 据mimeType创建一个硬解码器MediaCodec
     *
     * @param mimeType {@link #H264_MIME}
     */
    private void createMediaCodec(String mimeType, boolean isBottom) {
        // Stored before the try block, so it is set even when codec creation fails.
        this.isBottom = isBottom;
        try {
            bufferInfo = new MediaCodec.BufferInfo();

            final String h264DecodeName = H264_DECODE_NAME;
            final String h265DecodeName = H265_DECODE_NAME;

            final String TYF_AN00_ARVC_DECODE_NAME = "OMX.MTK.VIDEO.DECODER.AVC";
            final String TYF_AN00_HEVC_DECODE_NAME = "OMX.MTK.VIDEO.DECODER.HEVC";

            // Any mime type other than H265_MIME selects the H.264 name from each pair.
            String decodeName = H265_MIME.equals(mimeType) ? h265DecodeName : h264DecodeName;
            String tfyDecodeName = H265_MIME.equals(mimeType) ? TYF_AN00_HEVC_DECODE_NAME : TYF_AN00_ARVC_DECODE_NAME;

            // Decoder choice runs in a fixed order: the platform-brand check wins and uses
            // type-based lookup; next, on the matching model, the model-specific named decoder if
            // it is installed; next, the named decoder from H264_DECODE_NAME or H265_DECODE_NAME
            // if it is installed; otherwise type-based lookup. For example, an H.265 stream on a
            // device with neither named decoder is handled by createDecoderByType("video/hevc").
            if (isHarmonyOS()) { // 鸿蒙系统使用通用方法
                videoDecoder = MediaCodec.createDecoderByType(mimeType);
            } else if (isSpecialTFYOS() && isSupportDecoder(tfyDecodeName)) {
                ZJLog.i(TAG, "MediaCodec.createByCodecName(decodeName) TFY-AN00 tfyDecodeName = " + tfyDecodeName + " isBottom = " + isBottom);
                videoDecoder = MediaCodec.createByCodecName(tfyDecodeName);
            } else if (isSupportDecoder(decodeName)) {
                ZJLog.i(TAG, "MediaCodec.createByCodecName(decodeName) decodeName = " + decodeName + " isBottom = " + isBottom);
                videoDecoder = MediaCodec.createByCodecName(decodeName);
            } else {
                ZJLog.i(TAG, "MediaCodec.createDecoderByType(mimeType) mimeType = " + mimeType + " isBottom = " + isBottom);
                videoDecoder = MediaCodec.createDecoderByType(mimeType);
            }

            MediaCodecInfo codecInfo = videoDecoder.getCodecInfo();

            // Without codec info, selectColorFormat stays 0 and isSemiPlanarYUV stays false, so
            // init would request color format 0 and frames would be copied as three planes.
            if (codecInfo != null) {
                selectColorFormat = selectColorFormat(codecInfo, mimeType);
                isSemiPlanarYUV = isSemiPlanarYUV(selectColorFormat);
                ZJLog.i(TAG, "create MediaCodec isBottom = " + isBottom + " codecInfo = " + codecInfo.getName() + " isEncoder = " + codecInfo.isEncoder() + " isSemiPlanarYUV = " + isSemiPlanarYUV + " SupportTypes = " +
                        Arrays.toString(codecInfo.getSupportedTypes()));
            } else {
                ZJLog.i(TAG, "create MediaCodec codecInfo = null isBottom = " + isBottom);
            }
        } catch (Exception e) {
            // Failures are only logged and the constructor still returns, leaving videoDecoder
            // null or holding a codec whose format fields were never set.
            e.printStackTrace();
            ZJLog.e(TAG, "init hard decoder failed:" + e);
        }
    }

    /**
     * 判断是否是鸿蒙系统
     *
     * @return true/false
     */
    public static boolean isHarmonyOS() {
        // Finds a platform-specific build class by reflection; when it is absent, the exception is
        // swallowed and the result stays false.
        boolean ret = false;
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            ClassLoader classLoader = buildExClass.getClassLoader();
            // The class counts only when its loader has no parent, that is, a loader at the root
            // of the hierarchy. The brand is then read by invoking getOsBrand with the class
            // object as receiver, and any exception from that call also leaves false.
            if (getOsBrand != null && classLoader != null && classLoader.getParent() == null) {
                ret = "harmony".equals(getOsBrand.invoke(buildExClass));
            }
        } catch (Exception e) {
            // 非鸿蒙系统
        }
        return ret;
    }

    /**
     * 判断是否支持该解码器
     *
     * @param name 解码器名称
     * @return 设备上存在该名称的编解码器时为true
     */
    public static boolean isSupportDecoder(String name) {
        // Exact, case-insensitive name match over every codec on the device, encoders included,
        // stopping at the first hit; a null name throws NullPointerException here.
        final String p = name.toLowerCase();
        boolean val = false;
        int codecCount = MediaCodecList.getCodecCount();
        for (int idx = 0; idx < codecCount; idx++) {
            String _name = MediaCodecList.getCodecInfoAt(idx).getName().toLowerCase();
            if (_name.equals(p)) {
                val = true;
                break;
            }
        }
        return val;
    }

    /**
     * Returns the first codec in MediaCodecList order that is an encoder and lists the mime type,
     * compared ignoring case; returns null when none does.
     */
    private MediaCodecInfo selectCodecInfo(String mimeType) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return codecInfo;
                }
            }
        }
        return null;
    }

    /**
     * 选择一种适合的编解码分量的颜色格式
     *
     * @param codecInfo 编解码信息
     * @param mimeType  编解码媒体类型
     * @return 需要该编解码器支持的格式
     */
    private int selectColorFormat(MediaCodecInfo codecInfo, String mimeType) {
        String aModel = Build.MODEL;
        // Models containing either string skip the capability query and use
        // COLOR_FormatYUV420SemiPlanar (21), which makes isSemiPlanarYUV true for them.
        if (aModel.contains("FLA-AL10") || aModel.contains("PDNM00")) {
            ZJLog.e(TAG, "use format " + MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar + " MODEL:" + aModel);
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
        int[] formats = capabilities.colorFormats;
        // Sorting ascending makes the numerically smallest recognized value win. For example,
        // formats {2135033992, 21, 19} give 19 (YUV420Planar), a planar format, rather than 21.
        Arrays.sort(formats);
        for (int format : formats) {
            if (isRecognizedFormat(format)) {
                return format;
            }
        }
        ZJLog.e(TAG, "couldn't find a good color format for " + codecInfo.getName() + " / " + mimeType);
        // Reached only when none of the six recognized formats is listed;
        // COLOR_FormatYUV420Flexible is not semi-planar, so frames then take the three-plane path.
        return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;
    }

    private boolean isRecognizedFormat(int colorFormat) {
        // Accepts exactly six formats: four standard YUV420 layouts, the flexible format, and one
        // manufacturer-defined packed semi-planar constant from ImageFormat.
        switch (colorFormat) {
            // these are the formats this decoder knows how to handle
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible:
            case ImageFormat.COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m:
                return true;
            default:
                return false;
        }
    }


    /**
     * Manufacturer-defined color-format numbers used as case labels in the two format switches;
     * the private constructor blocks instances, and the outer class can still read the private
     * constants.
     */
    public class ImageFormat {
        // 厂商定义的一些yuv颜色格式
        private final static int COLOR_SEC_FormatNV12TPhysicalAddress = 0x7f000001;
        private final static int COLOR_SEC_FormatNV12LPhysicalAddress = 0x7f000002;
        private final static int COLOR_SEC_FormatNV12LVirtualAddress = 0x7f000003;
        private static final int COLOR_TI_FormatYUV420PackedSemiPlanar = 0x7F000100;
        private final static int COLOR_SEC_FormatNV21LPhysicalAddress = 0x7f000010;
        private final static int COLOR_SEC_FormatNV21Linear = 0x7f000011;
        private static final int COLOR_QCOM_FormatYVU420PackedSemiPlanar32m4ka = 0x7FA30C01;
        private static final int COLOR_QCOM_FormatYUV420PackedSemiPlanar16m2ka = 0x7FA30C02;
        private static final int COLOR_QCOM_FormatYUV420PackedSemiPlanar64x32Tile2m8ka = 0x7FA30C03;
        private static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m = 0x7FA30C04;
        private static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32mMultiView = 0x7FA30C05;
        private static final int COLOR_SEC_FormatNV12Tiled = 0x7FC00002;
        private static final int COLOR_INTEL_FormatYUV420PackedSemiPlanar = 0x7FA00E00;
        private static final int COLOR_INTEL_FormatYUV420PackedSemiPlanar_Tiled = 0x7FA00F00;

        private ImageFormat() {
        }
    }

    /**
     * 判断输出的图像数据是否是Semi-Planar格式的yuv
     *
     * @param colorFormat 颜色编码格式:下面可查看Semi-Planar种类
     * @return true表示是Semi-Planar格式
     */
    private boolean isSemiPlanarYUV(int colorFormat) {
        // True only for the listed semi-planar formats, which selects the two-array copy; the
        // planar formats and COLOR_FormatYUV420Flexible return false.
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
            case ImageFormat.COLOR_TI_FormatYUV420PackedSemiPlanar:
            case ImageFormat.COLOR_INTEL_FormatYUV420PackedSemiPlanar:
            case ImageFormat.COLOR_INTEL_FormatYUV420PackedSemiPlanar_Tiled:
            case ImageFormat.COLOR_SEC_FormatNV12Tiled:
            case ImageFormat.COLOR_SEC_FormatNV12TPhysicalAddress:
            case ImageFormat.COLOR_SEC_FormatNV12LPhysicalAddress:
            case ImageFormat.COLOR_SEC_FormatNV12LVirtualAddress:
            case 0x7FA30C00:
            case ImageFormat.COLOR_QCOM_FormatYVU420PackedSemiPlanar32m4ka:
            case ImageFormat.COLOR_QCOM_FormatYUV420PackedSemiPlanar16m2ka:
            case ImageFormat.COLOR_QCOM_FormatYUV420PackedSemiPlanar64x32Tile2m8ka:
            case ImageFormat.COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m:
            case ImageFormat.COLOR_QCOM_FORMATYUV420PackedSemiPlanar32mMultiView:
                return true;
            default:
                return false;
        }
    }

    /**
     * 解码图片数据
     *
     * @param codecData_in 待解码数据
     * @param dataSize_in 待解码数据长度
     * @param mDisplayYData 存放解码出来的YData
     * @param mDisplayUData 存放解码出来的UData
     * @param mDisplayVData 存放解码出来的VData
     * @param mDisplayUVData 存放解码出来的UV数据;如果format是semi-planar类型
     * @param realDisplaySize 传出真实图片大小int[0]:width,int[1]:height
     * @return 1：解码成功  -2: mediacodec inputBuffer 无法使用  -1：解码失败
     */
    public int decodeFrame(byte[] codecData_in, int dataSize_in, long pts, byte[] mDisplayYData, byte[] mDisplayUData
            , byte[] mDisplayVData, byte[] mDisplayUVData, int[] realDisplaySize) {
        // count starts at -1 and rises by one per image copied, so any copied frame gives 1 and
        // none gives -1. When one call yields several frames, each overwrites the same arrays and
        // the caller sees the last.
        int count = -1;
        try {
            // 从input缓冲区队列申请一个有效的buff来存放解码前的视频数据
            int inputBufferId = videoDecoder.dequeueInputBuffer(INPUT_DEFAULT_TIMEOUT_US);
            // A negative id means no input buffer freed up within 5 seconds; nothing is queued in
            // that case.
            if (inputBufferId < 0) {
                return -2;
            }
            ByteBuffer inputBuffer = videoDecoder.getInputBuffer(inputBufferId);

            if (inputBuffer != null) {
                // clear resets position to 0 and limit to capacity, so put writes from the start;
                // data larger than the buffer makes put throw BufferOverflowException, which the
                // catch turns into -1.
                inputBuffer.clear();
                if (dataSize_in >= 0) {
                    inputBuffer.put(codecData_in, 0, dataSize_in);
                }

                // A negative size marks end of stream: an empty buffer is queued with
                // BUFFER_FLAG_END_OF_STREAM so the codec can emit its remaining frames.
                if (dataSize_in < 0) {
                    videoDecoder.queueInputBuffer(inputBufferId, 0, 0, System.nanoTime() / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    // System.nanoTime() divided by 1000 gives microseconds, the unit
                    // queueInputBuffer takes for presentation time.
                    videoDecoder.queueInputBuffer(inputBufferId, 0, dataSize_in, System.nanoTime() / 1000, 0);
                }

                // 从output缓冲区队列申请一个有效的buff来接收解码后的数据
                while (true) {
                    // The loop ends only on INFO_TRY_AGAIN_LATER or an output buffer flagged end
                    // of stream; buffer-change and other negative codes just poll again.
                    int outputBufferId = videoDecoder.dequeueOutputBuffer(bufferInfo, OUTPUT_DEFAULT_TIMEOUT_US);

                    if (outputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER) {  //dequeueOutputBuffer超时：暂时无可用的buffer
                        break;
                    } else if (outputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        // 忽略
                    } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat outputFormat = videoDecoder.getOutputFormat();
                        int newColorFormat = outputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                        // The callback is called without a null check, so one must be registered
                        // before decoding, or the exception ends the call with -1.
                        if (selectColorFormat != newColorFormat) {
                            selectColorFormat = newColorFormat;
                            isSemiPlanarYUV = isSemiPlanarYUV(selectColorFormat);
                            mediaFormatChangeCallback.onMediaFormatChanged(isSemiPlanarYUV);
                        }
                    } else if (outputBufferId < 0) {
                        // 其他状态码，继续取输出
                    } else {
                        // Codec-config buffers carry stream parameters, not a picture; zeroing the
                        // size skips the image copy while the buffer is still released below.
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            bufferInfo.size = 0;
                        }

                        if (bufferInfo.size > 0) {
                            // 1.得到一个image对象
                            Image image = videoDecoder.getOutputImage(outputBufferId);  // Image中有解码后yuv数据
                            // When getOutputImage returns null, nothing is copied and count does
                            // not rise, but the buffer is still released.
                            if (image != null) {
                                Image.Plane[] planes = image.getPlanes();
                                if (!isSemiPlanarYUV) {
                                    //Y
                                    ByteBuffer y = planes[0].getBuffer();
                                    //U, V
                                    ByteBuffer u = planes[1].getBuffer();
                                    ByteBuffer v = planes[2].getBuffer();

                                    int ySize = y.remaining();
                                    int uSize = u.remaining();
                                    int vSize = v.remaining();

                                    // Each copy takes min(plane bytes, array length). For example,
                                    // a plane with 921,600 bytes left fills the first 921,600
                                    // bytes of a 1,000,000-byte array, but fills all of a
                                    // 900,000-byte array and leaves the rest unread. Arrays are
                                    // not cleared first.
                                    if (ySize < mDisplayYData.length) {
                                        y.get(mDisplayYData, 0, ySize);
                                    } else {
                                        y.get(mDisplayYData);
                                    }

                                    if (uSize < mDisplayUData.length) {
                                        u.get(mDisplayUData, 0, uSize);
                                    } else {
                                        u.get(mDisplayUData);
                                    }

                                    if (vSize < mDisplayVData.length) {
                                        v.get(mDisplayVData, 0, vSize);
                                    } else {
                                        v.get(mDisplayVData);
                                    }
                                } else {
                                    //Y
                                    ByteBuffer y = planes[0].getBuffer();
                                    //UV
                                    ByteBuffer uv = planes[1].getBuffer();
                                    //2.从image对象中获取yuv数据
                                    int ySize = y.remaining();
                                    int uvSize = uv.remaining();
                                    // Plane 1 is taken as the interleaved chroma, and
                                    // mDisplayUData and mDisplayVData are left untouched;
                                    // mDisplayUVData must be non-null on this path.
                                    if (ySize < mDisplayYData.length) {
                                        y.get(mDisplayYData, 0, ySize);
                                    } else {
                                        y.get(mDisplayYData);
                                    }
                                    if (uvSize < mDisplayUVData.length) {
                                        uv.get(mDisplayUVData, 0, uvSize);
                                    } else {
                                        uv.get(mDisplayUVData);
                                    }
                                }
                                // The crop rectangle's right and bottom edges are reported as
                                // width and height; a 1280x720 crop at the origin gives {1280,
                                // 720}.
                                realDisplaySize[0] = image.getCropRect().right;
                                realDisplaySize[1] = image.getCropRect().bottom;
                                // Closed after its plane buffers are read and before
                                // releaseOutputBuffer returns the buffer to the codec.
                                image.close();
                                count++;
                            }
                        }
                        // Every dequeued output buffer is released without rendering, copied or
                        // not, so the codec keeps free output buffers.
                        videoDecoder.releaseOutputBuffer(outputBufferId, false);
                        // The end-of-stream check follows the release so the last buffer is also
                        // handed back before the loop exits.
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // 当flags返回此值，说明数据已经是最后一个buffer了
                            break;
                        }
                    }
                }
                if (count >= 0) {
                    return 1;
                } else {
                    return -1;
                }

            } else {
                ZJLog.e(TAG, "decodeFramesToImage: inputBuffer is null");
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * 解码图片数据
     *
     * @param dataBla    待解码数据
     * @param dataLen    待解码数据长度
     * @param pts        显示时间戳
     * @param inBufY     存放解码出来的YData
     * @param inBufU     存放解码出来的UData
     * @param inBufV     存放解码出来的VData
     * @param inBufUV    存放解码出来的UV数据;如果format是semi-planar类型
     * @param realDimXY：真实图片大小int[0]:width,realDimXY[1]:height
     * @return -1 获取图片失败 -2 输入buffer不可用 其他为解码帧数
     */
    public int decodeFramesToImage(byte[] dataBla, int dataLen, long pts, byte[] inBufY, byte[] inBufU
            , byte[] inBufV, byte[] inBufUV, int[] realDimXY) {
        try {
            // Each toString throws NullPointerException up front when an output array is null,
            // before any input is consumed; the catch then sets the count to -1.
            inBufY.toString();
            inBufU.toString();
            inBufV.toString();
            inBufUV.toString();
            realDimXY.toString();

            int inputBufferId = videoDecoder.dequeueInputBuffer(5000000);
            if (inputBufferId < 0) {
                ZJLog.e(TAG, "decodeFramesToImage: inputBufferId cant be used, switch soft decoder!");
                return -2;
            }

            ByteBuffer inputBuffer = videoDecoder.getInputBuffer(inputBufferId);

            if (inputBuffer != null) {
                inputBuffer.clear();
                if (dataLen >= 0) {
                    inputBuffer.put(dataBla, 0, dataLen);
                }
                // End of stream is queued as an empty buffer with timestamp 0; otherwise the
                // caller's pts becomes the presentation time.
                if (dataLen < 0) {
                    videoDecoder.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    videoDecoder.queueInputBuffer(inputBufferId, 0, dataLen, pts, 0);
                }

                // Only one 1 ms output poll per call, so a frame finished later is taken by a
                // later call; INFO_TRY_AGAIN_LATER returns the previous count unchanged.
                int outputBufferId = videoDecoder.dequeueOutputBuffer(bufferInfo, 1000);

                // Unlike decodeFrame, codec-config buffers are not zeroed here, so one that holds
                // data is counted and passed to getOutputImage.
                if (outputBufferId >= 0) {
                    if (bufferInfo.size > 0) {
                        // Raised before the image is fetched; a null image then overwrites the
                        // count with -1.
                        outputFrameCount++;

                        // 1.得到一个image对象
                        Image image = videoDecoder.getOutputImage(outputBufferId);

                        if (image != null) {
                            Image.Plane[] planes = image.getPlanes();
                            if (!isSemiPlanarYUV) {
                                //Y
                                ByteBuffer y = planes[0].getBuffer();
                                //U, V
                                ByteBuffer u = planes[1].getBuffer();
                                ByteBuffer v = planes[2].getBuffer();
                                //2.从image对象中获取yuv数据
                                int ySize = y.remaining();
                                int uSize = u.remaining();
                                int vSize = v.remaining();
                                if (ySize < inBufY.length) {
                                    y.get(inBufY, 0, ySize);
                                } else {
                                    y.get(inBufY);
                                }
                                if (uSize < inBufU.length) {
                                    u.get(inBufU, 0, uSize);
                                } else {
                                    u.get(inBufU);
                                }
                                if (vSize < inBufV.length) {
                                    v.get(inBufV, 0, vSize);
                                } else {
                                    v.get(inBufV);
                                }
                            } else {
                                //Y
                                ByteBuffer y = planes[0].getBuffer();
                                //UV
                                ByteBuffer uv = planes[1].getBuffer();
                                //2.从image对象中获取yuv数据
                                int ySize = y.remaining();
                                int uvSize = uv.remaining();
                                if (ySize < inBufY.length) {
                                    y.get(inBufY, 0, ySize);
                                } else {
                                    y.get(inBufY);
                                }
                                if (uvSize < inBufUV.length) {
                                    uv.get(inBufUV, 0, uvSize);
                                } else {
                                    uv.get(inBufUV);
                                }
                            }
                            realDimXY[0] = image.getCropRect().right;
                            realDimXY[1] = image.getCropRect().bottom;
                            image.close();
                        } else {
                            ZJLog.e(TAG, "decodeFramesToImage: image is null");
                            outputFrameCount = -1;
                        }
                        videoDecoder.releaseOutputBuffer(outputBufferId, bufferInfo.size != 0);
                    } else {
                        ZJLog.e(TAG, "decodeFramesToImage: bufferInfo.size < 0 ");
                        videoDecoder.releaseOutputBuffer(outputBufferId, false);
                    }
                } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outputFormat = videoDecoder.getOutputFormat();
                    int newColorFormat = outputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                    // As in decodeFrame, only a different color format updates the flag and calls
                    // the callback; the count is unchanged, so the previous value is returned
                    // although no frame was copied.
                    if (selectColorFormat != newColorFormat) {
                        selectColorFormat = newColorFormat;
                        isSemiPlanarYUV = isSemiPlanarYUV(selectColorFormat);
                        mediaFormatChangeCallback.onMediaFormatChanged(isSemiPlanarYUV);
                        ZJLog.i(TAG, "encoder output format changed: " + outputFormat + ",isSemiPlanarYUV:" + isSemiPlanarYUV);
                    }
                } else if (outputBufferId != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // Every other negative id lands here, except try-again-later when no frame
                    // is ready within 1 ms. The count is then set to -1.
                    outputFrameCount = -1;
                    ZJLog.e(TAG, "decodeFramesToImage: err outputBufferId:" + outputBufferId + " isBottom = " + isBottom);
                }
            } else {
                ZJLog.e(TAG, "decodeFramesToImage: inputBuffer is null");
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.e(TAG, "decode frame error:" + Arrays.toString(e.getStackTrace()) + " e = " + e.getMessage());
            // Any exception, such as a null array from the check above, an overflowing put, or a
            // call after release, makes this call return -1.
            outputFrameCount = -1;
        }
        return outputFrameCount;
    }

    /**
     * Discards the codec's queued input and pending output; errors, such as flushing before init,
     * are printed and swallowed.
     */
    public void flush() {
        try {
            if (videoDecoder != null) {
                ZJLog.i(TAG, "flush mediacodec");
                videoDecoder.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSupportCodec() {
        // 获取所有支持指定格式的解码器
        List<MediaCodecInfo> codecs = new ArrayList<>();
        // Keeps decoders whose supported types contain the mime type as a substring; the break
        // adds each codec at most once.
        MediaCodecList mediacodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        for (MediaCodecInfo codecInfo : mediacodecList.getCodecInfos()) {
            if (!codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();
                for (String type : types) {
                    if (type.contains(mimeType)) {
                        codecs.add(codecInfo);
                        break;
                    }
                }
            }
        }

        for (MediaCodecInfo codecInfo : codecs) {
            ZJLog.i("OTTSupportCodec", "CodecInfoInstance codecInfo " + codecInfo.getName() + " encoder = " + codecInfo.isEncoder() + " SupportTypes = " + Arrays.toString(codecInfo.getSupportedTypes()));
            // Returns the first kept decoder whose name contains the named decoder for the current
            // codec; when none matches, every candidate has been logged and "" is returned.
            if ((h265 && codecInfo.getName().contains(H265_DECODE_NAME))
                    || (!h265 && codecInfo.getName().contains(H264_DECODE_NAME))) {
                return codecInfo.getName();
            }
        }
        return "";
    }

    /**
     * Must follow construction and precede decoding. It builds a video format for the given size
     * with the color format chosen at creation, configures the codec as a decoder with no surface
     * or crypto, and starts it. With no try block, a null codec or a rejected format throws to the
     * caller.
     */
    public void init(int width, int height) {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(mimeType, width, height);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, selectColorFormat);
        ZJLog.i(TAG, "format:" + mediaFormat);
        videoDecoder.configure(mediaFormat, null, null, 0);
        videoDecoder.start();
    }


    /**
     * 是否是型号为TFY-AN00的设备
     *
     * @return true/false
     */
    public boolean isSpecialTFYOS() {
        // Exact, case-sensitive comparison of Build.MODEL with one model string.
        String model = Build.MODEL;
        if (TextUtils.equals(model, "TFY-AN00")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stops and frees the codec, then nulls the field, so a second call does nothing; if stop
     * throws, release and the nulling are skipped and the exception is only printed.
     */
    public void release() {
        try {
            if (videoDecoder != null) {
                ZJLog.i(TAG, "release mediacodec isBottom = " + isBottom);
                videoDecoder.stop();
                videoDecoder.release();
                videoDecoder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the current flag at once, so the listener learns the layout chosen at construction
     * before any format change; a null argument throws here.
     */
    public void setMediaFormatChangeCallback(MediaFormatChangeCallback mediaFormatChangeCallback) {
        this.mediaFormatChangeCallback = mediaFormatChangeCallback;
        mediaFormatChangeCallback.onMediaFormatChanged(isSemiPlanarYUV);
    }

    /**
     * Exceptions, such as starting a codec that init already started, are printed and swallowed.
     */
    public void start() {
        try {
            if (videoDecoder != null) {
                ZJLog.i(TAG, "start mediacodec");
                videoDecoder.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (videoDecoder != null) {
                ZJLog.i(TAG, "stop mediacodec");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInputBufferAvailable(MediaCodec mediaCodec, int index) {

    }

    @Override
    public void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo bufferInfo) {

    }

    @Override
    public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {

    }

    @Override
    public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {

    }
}
