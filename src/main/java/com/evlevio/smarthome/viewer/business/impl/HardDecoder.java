/*
 * Wraps an Android MediaCodec H.264 or H.265 video decoder that is driven by polling, not by its
 * callback methods. Construction picks the codec and the color format to request. init configures
 * and starts the codec. Each decode call queues one compressed frame, waits briefly for one
 * decoded frame and copies its Y/U/V or Y/UV planes into arrays the caller supplies.
 * outputFrameCount, selectColorFormat and isSemiPlanarYUV are shared across calls, and a codec
 * format change updates the last two and reports through the format-change callback, which the
 * decode methods call without a null check. flush and release end the cycle, and release makes the
 * instance unusable.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.annotation.TargetApi;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import androidx.core.util.Pair;

import app.log.Logger;

import com.evlevio.smarthome.viewer.api.ZJLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 硬解码
 */

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class HardDecoder extends MediaCodec.Callback {
    /**
     * Tag for most log lines here; the construction logs use a different tag.
     */
    private final String TAG = "HardDecoder";
    private static final String H264_MIME = "video/avc";
    private static final String H265_MIME = "video/hevc";
    // Google解码器名称
    private static final String H264_DECODE_NAME = "OMX.google.h264.decoder";
    private static final String H265_DECODE_NAME = "OMX.google.hevc.decoder";

    /**
     * 1,000,000 µs, so each dequeueInputBuffer call waits up to one second for a free input slot.
     */
    private static final long INPUT_DEFAULT_TIMEOUT_US = 1000000;

    /**
     * 1000 µs, so each decode call polls output for only 1 ms and often returns before the frame
     * it just queued comes out.
     */
    private static final long OUTPUT_DEFAULT_TIMEOUT_US = 1000;

    private MediaCodec videoDecoder;// 视频解码器
    /**
     * Reused by every dequeueOutputBuffer call; after a call it holds the size and
     * presentationTimeUs of the latest output buffer.
     */
    private MediaCodec.BufferInfo bufferInfo;// 用于描述解码得到的byte[]数据的相关信息
    private String mimeType;
    /**
     * Chooses the copy path: true copies plane 0 and plane 1 (two-plane layout), false copies
     * planes 0, 1 and 2. Set at construction from the chosen format and updated on a format
     * change.
     */
    private boolean isSemiPlanarYUV;
    /**
     * Called on every real color-format change and once from the setter; the calls are not
     * null-checked.
     */
    private MediaFormatChangeCallback mediaFormatChangeCallback;

    private boolean h265;
    /**
     * Running count of decoded frames with nonzero size, set to -1 on an error; counting resumes
     * from there, e.g. after 5 frames an error gives -1 and the next frame gives 0.
     */
    private int outputFrameCount;
    /**
     * Color format requested in init; compared with the codec's output format to detect a real
     * change.
     */
    private int selectColorFormat;
    /**
     * Appears only in log messages, to tell decoder instances apart.
     */
    private boolean isBottom;

    /**
     * 初始化mediacodec，并且根据视频编码格式向MediaCodec注册对应的解码器
     * @param h265 编码格式
     * @param isGoogle 是否优先使用Google解码器
     */

    public HardDecoder(boolean h265, boolean isGoogle) {
        // Same as the three-argument constructor with isBottom false.
        this.h265 = h265;
        mimeType = h265 ? H265_MIME : H264_MIME;
        createMediaCodec(mimeType, false, isGoogle);
    }

    /**
     * isBottom is stored only for logging; codec choice depends on h265 and isGoogle.
     */
    public HardDecoder(boolean h265, boolean isBottom, boolean isGoogle) {
        this.h265 = h265;
        mimeType = h265 ? H265_MIME : H264_MIME;
        createMediaCodec(mimeType, isBottom, isGoogle);
    }

    /**
     * Any exception here is caught and logged, leaving videoDecoder null, so a later init throws.
     * If the codec reports no info, selectColorFormat stays 0 and isSemiPlanarYUV stays false.
     */
    private void createMediaCodec(String mimeType, boolean isBottom, boolean isGoogle) {
        this.isBottom = isBottom;
        try {
            bufferInfo = new MediaCodec.BufferInfo();
            // The named software decoder is picked to match the MIME type.
            String decodeName = H265_MIME.equals(mimeType) ? H265_DECODE_NAME : H264_DECODE_NAME;
            boolean isSupportGoogleDecoder = DecoderExtKt.isSupportGoogleDecoder(decodeName);
            // The named decoder is used only when the caller asks for it and the check above
            // passes; otherwise createDecoderByType lets the platform choose a decoder for the
            // MIME type.
            if (isGoogle && isSupportGoogleDecoder) {
                ZJLog.i("GLRendererHard", "MediaCodec.createByCodecName(decodeName) decodeName = " + decodeName + " isBottom = " + isBottom);
                videoDecoder = MediaCodec.createByCodecName(decodeName);
            } else {
                ZJLog.i("GLRendererHard", "MediaCodec.createDecoderByType(mimeType) mimeType = " + mimeType + " isBottom = " + isBottom);
                videoDecoder = MediaCodec.createDecoderByType(mimeType);
            }

            // Info comes from the codec actually created, so the color format is chosen from that
            // codec's own capabilities.
            MediaCodecInfo codecInfo = videoDecoder.getCodecInfo();
            if (codecInfo != null) {
                selectColorFormat = selectColorFormat(codecInfo, mimeType);
                isSemiPlanarYUV = isSemiPlanarYUV(selectColorFormat);
                ZJLog.i("GLRendererHard", "create MediaCodec isBottom = " + isBottom + " codecInfo = " + codecInfo.getName() + " isEncoder = " + codecInfo.isEncoder() + " isSemiPlanarYUV = " + isSemiPlanarYUV + " SupportTypes = " + Arrays.toString(codecInfo.getSupportedTypes()));
            } else {
                ZJLog.i("GLRendererHard", "create MediaCodec codecInfo = null isBottom = " + isBottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.e("GLRendererHard", "init hard decoder failed:" + e);
        }
    }

    /**
     * Returns the first codec in the global list that is an encoder and lists mimeType, compared
     * case-insensitively, or null if none matches.
     */
    private MediaCodecInfo selectCodecInfo(String mimeType) {
        // 遍历所有的编解码器
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            // 只查找编码器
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
     * 包含的视频格式，SEC是三星的，OMX_COLOR_是谷歌的。
     * NV21： OMX_COLOR_FormatYCrCb,OMX_SEC_COLOR_FormatNV21Linear,OMX_TI_COLOR_FormatYUV420PackedSemiPlanar
     * NV12：OMX_COLOR_FormatYUV420PackedSemiPlanar,OMX_COLOR_FormatYUV420SemiPlanar,OMX_SEC_COLOR_FormatNV12Tiled,
     */
    public class ImageFormat {
        //NV21
        private static final int COLOR_TI_FormatYUV420PackedSemiPlanar = 0x7F000100;
        /**
         * Vendor color-format values, used as case labels in the two switch methods below.
         */
        private static final int COLOR_SEC_FormatNV21LPhysicalAddress = 0x7F000010;
        private static final int COLOR_SEC_FormatNV21Linear = 0x7F000011;
        //NV12
        private static final int COLOR_QCOM_FormatYUV420PackedSemiPlanar64x32Tile2m8ka = 0x7FA30C03;
        private static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m = 0x7fa30c04;
        private static final int COLOR_SEC_FormatNV12Tiled = 0x7FC00002;
        private static final int COLOR_QCOM_FormatYUV420PackedSemiPlanar16m2ka = 0x7fa30c02;
        private static final int COLOR_SEC_FormatNV12TPhysicalAddress = 0x7F000001;
        private static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32mMultiView = 0x7fa30c05;
        private static final int COLOR_QCOM_FormatYVU420PackedSemiPlanar32m4ka = 0x7fa30c01;
        private static final int COLOR_INTEL_FormatYUV420PackedSemiPlanar_Tiled = 0x7FA00F00;
        private static final int COLOR_INTEL_FormatYUV420PackedSemiPlanar = 0x7FA00E00;
        private static final int COLOR_SEC_FormatNV12LPhysicalAddress = 0x7F000002;
        private static final int COLOR_SEC_FormatNV12LVirtualAddress = 0x7F000003;

        /**
         * Private constructor: the class only holds constants.
         */
        private ImageFormat() {
        }
    }

    /**
     * 选择解码器格式
     * 机型 FLA-AL10、PDNM00 固定使用格式21
     */
    private int selectColorFormat(MediaCodecInfo codecInfo, String mimeType) {
        // Substring match on the model string, so any model containing either text gets
        // COLOR_FormatYUV420SemiPlanar without querying the codec.
        if (Build.MODEL.contains("FLA-AL10") || Build.MODEL.contains("PDNM00")) {
            ZJLog.e("HardDecoder", "use format 21 MODEL:" + Build.MODEL);
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }

        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);

        int[] colorFormats = capabilities.colorFormats;
        // Sorting ascending makes the numerically smallest recognized format win. For example, a
        // list {COLOR_FormatYUV420Flexible, 21} becomes {21, Flexible}, and 21 (semi-planar) is
        // chosen.
        Arrays.sort(colorFormats);
        for (int i : colorFormats) {
            if (isRecognizedFormat(i)) {
                return i;
            }
        }

        // With no recognized format the code falls back to Flexible, which isSemiPlanarYUV treats
        // as three-plane.
        ZJLog.e(TAG, "couldn't find a good color format for " + codecInfo.getName() + " / " + mimeType);
        return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;
    }

    /**
     * Accepts the five standard YUV 4:2:0 formats plus one vendor value; any other format the
     * codec lists is skipped.
     */
    private boolean isRecognizedFormat(int colorFormat) {
        switch (colorFormat) {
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
     * True for the two-plane layouts listed. Planar, PackedPlanar, Flexible and any unlisted value
     * fall to false, the three-plane path.
     */
    private boolean isSemiPlanarYUV(int colorFormat) {
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
            case ImageFormat.COLOR_TI_FormatYUV420PackedSemiPlanar:
            case ImageFormat.COLOR_QCOM_FormatYUV420PackedSemiPlanar16m2ka:
            case ImageFormat.COLOR_QCOM_FORMATYUV420PackedSemiPlanar32mMultiView:
            case ImageFormat.COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m:
            case ImageFormat.COLOR_QCOM_FormatYUV420PackedSemiPlanar64x32Tile2m8ka:
            case ImageFormat.COLOR_QCOM_FormatYVU420PackedSemiPlanar32m4ka:
            case ImageFormat.COLOR_INTEL_FormatYUV420PackedSemiPlanar:
            case ImageFormat.COLOR_INTEL_FormatYUV420PackedSemiPlanar_Tiled:
            case ImageFormat.COLOR_SEC_FormatNV12Tiled:
            case ImageFormat.COLOR_SEC_FormatNV12TPhysicalAddress:
            case ImageFormat.COLOR_SEC_FormatNV12LPhysicalAddress:
            case ImageFormat.COLOR_SEC_FormatNV12LVirtualAddress:
                return true;
            default:
                return false;
        }
    }

    /**
     * Logs each color format on its own line, for diagnostics.
     */
    private void showSupportedColorFormat(int[] colorFormats) {
        for (int i = 0, n = colorFormats.length; i < n; i++) {
            ZJLog.i("HardDecoder", "showSupportedColorFormat: " + colorFormats[i] + "\t");
        }
    }

    /**
     * 初始化操作，在解码前需要调用
     * 通过MediaFormat设置向MediaCodec注册描述信息
     *
     * @param videoWidth  视频宽度
     * @param videoHeight 视频高度
     */
    public void init(int videoWidth, int videoHeight) {
        // The requested color format goes into the MediaFormat. Configuring with no Surface makes
        // decoded frames readable through getOutputImage. Call once after construction and before
        // any decode; configuring an already configured codec throws.
        MediaFormat decodeFormat = MediaFormat.createVideoFormat(mimeType, videoWidth, videoHeight);
        decodeFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, selectColorFormat);
        ZJLog.i(TAG, "format:" + decodeFormat);

        videoDecoder.configure(decodeFormat, null, null, 0);

        videoDecoder.start();
    }

    public void clearDecoderOutPutCache() {
        // Waits up to 100 µs for one decoded buffer and discards it without rendering; it drains
        // at most one buffer, so call it repeatedly to empty more.
        int outputBufferIndex = videoDecoder.dequeueOutputBuffer(bufferInfo, 100);
        Logger.INSTANCE.trace(TAG, "clearDecoderOutPutCache 1111 outputBufferId:" + outputBufferIndex);
        if (outputBufferIndex >= 0) {
            Logger.INSTANCE.trace(TAG, "clearDecoderOutPutCache outputBufferId:" + outputBufferIndex);
            videoDecoder.releaseOutputBuffer(outputBufferIndex, false);
        }
    }

    /**
     * 解码一帧视频：向mediacodec输入相应的数据buffer，然后通过dequeueOutputBuffer方法获取已经解码的数据buffer
     *
     * @param data        需要解码的byte数组
     * @param presentationTimeUs 输入帧的时间戳
     * @return 解码帧计数（出错时为负数）及输出帧的时间戳
     */

    public Pair<Integer, Long> decodeFrameToImageWithTSP(byte[] data, int length, long presentationTimeUs, byte[] yData, byte[] uData, byte[] vData, byte[] uvData, int[] ret) {
        // Output timestamp; stays 0 unless this call dequeues a frame with data.
        long opst = 0;
        // Always 0; paired with the early error codes.
        Long ret_opst = Long.valueOf(0);
        try {
            // 获取可用的inputBuffer，超时则返回-2
            int inputBufferId = videoDecoder.dequeueInputBuffer(INPUT_DEFAULT_TIMEOUT_US);

            // Early returns give -2 or -1 directly and leave outputFrameCount unchanged, unlike
            // the catch path.
            if (inputBufferId < 0) {
                ZJLog.e(TAG, "decodeFramesToImage: inputBufferId cant be used, switch soft decoder!");
                return new Pair<Integer, Long>(-2, ret_opst);
            }
            ByteBuffer inputBuffer = videoDecoder.getInputBuffer(inputBufferId);
            if (inputBuffer == null) {
                ZJLog.e(TAG, "decodeFramesToImage: inputBuffer is null");
                return new Pair<Integer, Long>(-1, ret_opst);
            }
            // clear resets position to 0 so put writes from the buffer start; length must fit both
            // data and the buffer, or the exception is caught and -1 returned.
            inputBuffer.clear();
            // A negative length signals end of stream: an empty buffer is queued with the EOS flag
            // and data is not read.
            if (length < 0) {
                videoDecoder.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                inputBuffer.put(data, 0, length);
                videoDecoder.queueInputBuffer(inputBufferId, 0, length, presentationTimeUs, 0);
            }

            // The buffer polled here may belong to an earlier input, which is why its own
            // presentationTimeUs is reported and not the one passed in.
            int outputBufferId = videoDecoder.dequeueOutputBuffer(bufferInfo, OUTPUT_DEFAULT_TIMEOUT_US);

            if (outputBufferId >= 0) {
                if (bufferInfo.size > 0) {
                    outputFrameCount++;
                    opst = bufferInfo.presentationTimeUs;

                    // Works because the codec was configured without a Surface.
                    Image image = videoDecoder.getOutputImage(outputBufferId);
                    if (null != image) {
                        Image.Plane[] planes = image.getPlanes();
                        // Two-plane path: plane 0 goes to yData and plane 1 to uvData; uData and
                        // vData are not touched.
                        if (isSemiPlanarYUV) {
                            ByteBuffer yB = planes[0].getBuffer();//y
                            ByteBuffer uvB = planes[1].getBuffer();//uv
                            int yLen = yB.remaining();
                            int uvLen = uvB.remaining();
                            // If the plane holds fewer bytes than the array, all of them go to its
                            // start and the tail keeps old bytes; otherwise exactly array-length
                            // bytes are copied and the rest dropped, e.g. a 2,073,600-byte Y plane
                            // into a 2,073,600-byte yData fills it exactly.
                            if (yLen < yData.length) {
                                yB.get(yData, 0, yLen);
                            } else {
                                yB.get(yData);
                            }
                            if (uvLen < uvData.length) {
                                uvB.get(uvData, 0, uvLen);
                            } else {
                                uvB.get(uvData);
                            }
                        } else {
                            // Three-plane path: planes 0, 1, 2 go to yData, uData, vData with the
                            // same fit rule; uvData is not touched.
                            ByteBuffer yB = planes[0].getBuffer();//y
                            ByteBuffer uB = planes[1].getBuffer();//u
                            ByteBuffer vB = planes[2].getBuffer();//v
                            int yLen = yB.remaining();
                            int uLen = uB.remaining();
                            int vLen = vB.remaining();
                            if (yLen < yData.length) {
                                yB.get(yData, 0, yLen);
                            } else {
                                yB.get(yData);
                            }
                            if (uLen < uData.length) {
                                uB.get(uData, 0, uLen);
                            } else {
                                uB.get(uData);
                            }
                            if (vLen < vData.length) {
                                vB.get(vData, 0, vLen);
                            } else {
                                vB.get(vData);
                            }
                        }
                        // 按裁剪区域返回实际宽高
                        ret[0] = image.getCropRect().right;
                        ret[1] = image.getCropRect().bottom;
                        // The Image is closed before its output buffer is released, as the buffer
                        // backs the image.
                        image.close();
                    } else {
                        ZJLog.e(TAG, "decodeFramesToImage: image is null");
                        // A missing image still releases the buffer below but marks the count -1.
                        outputFrameCount = -1;
                    }
                    // 长度不为0时才渲染
                    boolean doRender = (bufferInfo.size != 0);
                    videoDecoder.releaseOutputBuffer(outputBufferId, doRender);
                } else {
                    // A zero-size output, such as an end-of-stream marker, leaves the count
                    // unchanged and is released unrendered.
                    ZJLog.e(TAG, "decodeFramesToImage: bufferInfo.size < 0 ");
                    opst = 0;
                    videoDecoder.releaseOutputBuffer(outputBufferId, false);
                }

            } else {
                opst = 0;
                if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    ZJLog.i(TAG, "INFO_OUTPUT_FORMAT_CHANGED --- ");
                    // No frame comes out on this call. Only a real change of color format updates
                    // the copy path and notifies the listener, so the caller can resize or switch
                    // planes before the next frame; a change that keeps the same color format is
                    // ignored.
                    MediaFormat mediaFormat = videoDecoder.getOutputFormat();
                    int colorFormat = mediaFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                    if (colorFormat != selectColorFormat) {
                        selectColorFormat = colorFormat;
                        isSemiPlanarYUV = isSemiPlanarYUV(colorFormat);
                        mediaFormatChangeCallback.onMediaFormatChanged(isSemiPlanarYUV);
                        ZJLog.i(TAG, "encoder output format changed: " + mediaFormat + ",isSemiPlanarYUV:" + isSemiPlanarYUV);
                    }
                } else if (outputBufferId != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // Any other negative id lands here and marks the count -1, except the
                    // try-again-later result of the 1 ms output wait.
                    outputFrameCount = -1;
                    ZJLog.e(TAG, "decodeFramesToImage: err outputBufferId:" + outputBufferId + " isBottom = " + isBottom);
                }
            }
        } catch (Exception e) {
            // Any exception, including from the callback or an undersized array, sets the count to
            // -1; opst keeps whatever it reached before the throw.
            e.printStackTrace();
            ZJLog.e(TAG, "decode frame error:" + Arrays.toString(e.getStackTrace()) + " e = "+ e.getMessage());
            outputFrameCount = -1;
        }
        // Returns the running count, not a per-call result: a call that yields no frame returns
        // the same count as before, so a new frame shows as an increase.
        return new Pair<Integer, Long>(outputFrameCount, opst);
    }

    /**
     * 解码一帧视频：向mediacodec输入相应的数据buffer，然后通过dequeueOutputBuffer方法获取已经解码的数据buffer
     *
     * @param data        需要解码的byte数组
     * @param dst_pts     输入帧的时间戳
     * @return 解码帧计数（出错时为负数）
     */

    public int decodeFramesToImage(byte[] data, int length, long dst_pts, byte[] yData, byte[] uData, byte[] vData,
                                   byte[] uvData, int[] ret) {
        // Same steps as decodeFrameToImageWithTSP, but returns only the count; dst_pts is the
        // input timestamp and no output timestamp is kept.
        try {
            // 获取可用的inputBuffer，超时则返回-2
            int inputBufferId = videoDecoder.dequeueInputBuffer(INPUT_DEFAULT_TIMEOUT_US);
            if (inputBufferId < 0) {
                ZJLog.e(TAG, "decodeFramesToImage: inputBufferId cant be used, switch soft decoder!");
                return -2;
            }
            ByteBuffer inputBuffer = videoDecoder.getInputBuffer(inputBufferId);
            if (inputBuffer == null) {
                ZJLog.e(TAG, "decodeFramesToImage: inputBuffer is null");
                return -1;
            }
            inputBuffer.clear();
            // A negative length queues an empty end-of-stream buffer; data is ignored.
            if (length < 0) {
                videoDecoder.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                inputBuffer.put(data, 0, length);
                videoDecoder.queueInputBuffer(inputBufferId, 0, length, dst_pts, 0);
            }

            // Output is polled only once for 1 ms, so a frame queued now may appear on a later
            // call.
            int outputBufferId = videoDecoder.dequeueOutputBuffer(bufferInfo, OUTPUT_DEFAULT_TIMEOUT_US);
            if (outputBufferId >= 0) {
                if (bufferInfo.size > 0) {
                    outputFrameCount++;
                    Image image = videoDecoder.getOutputImage(outputBufferId);
                    if (null != image) {
                        Image.Plane[] planes = image.getPlanes();
                        if (isSemiPlanarYUV) {
                            ByteBuffer yB = planes[0].getBuffer();//y
                            ByteBuffer uvB = planes[1].getBuffer();//uv
                            int yLen = yB.remaining();
                            int uvLen = uvB.remaining();
                            // If the plane is shorter than the array, all its bytes fill the
                            // array's start; otherwise the array is filled exactly and extra bytes
                            // are dropped.
                            if (yLen < yData.length) {
                                yB.get(yData, 0, yLen);
                            } else {
                                yB.get(yData);
                            }
                            if (uvLen < uvData.length) {
                                uvB.get(uvData, 0, uvLen);
                            } else {
                                uvB.get(uvData);
                            }
                        } else {
                            ByteBuffer yB = planes[0].getBuffer();//y
                            ByteBuffer uB = planes[1].getBuffer();//u
                            ByteBuffer vB = planes[2].getBuffer();//v
                            int yLen = yB.remaining();
                            int uLen = uB.remaining();
                            int vLen = vB.remaining();
                            if (yLen < yData.length) {
                                yB.get(yData, 0, yLen);
                            } else {
                                yB.get(yData);
                            }
                            if (uLen < uData.length) {
                                uB.get(uData, 0, uLen);
                            } else {
                                uB.get(uData);
                            }
                            if (vLen < vData.length) {
                                vB.get(vData, 0, vLen);
                            } else {
                                vB.get(vData);
                            }
                        }
                        // 按裁剪区域返回实际宽高
                        ret[0] = image.getCropRect().right;
                        ret[1] = image.getCropRect().bottom;
                        image.close();
                    } else {
                        ZJLog.e(TAG, "decodeFramesToImage: image is null");
                        // The buffer is still released below even though the count becomes -1.
                        outputFrameCount = -1;
                    }
                    // 长度不为0时才渲染
                    boolean doRender = (bufferInfo.size != 0);
                    videoDecoder.releaseOutputBuffer(outputBufferId, doRender);
                } else {
                    ZJLog.e(TAG, "decodeFramesToImage: bufferInfo.size < 0 ");
                    videoDecoder.releaseOutputBuffer(outputBufferId, false);
                }

            } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) { //切换解码数据格式
                // Only a real color-format change updates the copy path and calls the listener; no
                // frame comes out on this call.
                MediaFormat mediaFormat = videoDecoder.getOutputFormat();
                int colorFormat = mediaFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                if (colorFormat != selectColorFormat) {
                    selectColorFormat = colorFormat;
                    isSemiPlanarYUV = isSemiPlanarYUV(colorFormat);
                    mediaFormatChangeCallback.onMediaFormatChanged(isSemiPlanarYUV);
                    ZJLog.i(TAG, "encoder output format changed: " + mediaFormat + ",isSemiPlanarYUV:" + isSemiPlanarYUV);
                }
            } else if (outputBufferId != MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Negative ids other than a format change, except the try-again-later result of
                // the 1 ms wait, mark the count -1.
                outputFrameCount = -1;
                ZJLog.e(TAG, "decodeFramesToImage: err outputBufferId:" + outputBufferId + " isBottom = " + isBottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.e(TAG, "decode frame error:" + Arrays.toString(e.getStackTrace()) + " e = "+ e.getMessage());
            // Exceptions, including a null decoder after release, are swallowed here and reported
            // as -1.
            outputFrameCount = -1;
        }
        // Same running-count meaning as the other decode method.
        return outputFrameCount;
    }

    /**
     * Drops queued input and pending output while keeping the codec configured; useful before
     * feeding frames from a new position. Errors are only printed.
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

    /**
     * stop runs before release. Setting the field to null makes a second call do nothing and makes
     * later decode calls fail into their catch blocks with -1. If stop throws, release is skipped
     * and the field stays set.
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
     * Receives the current copy-path choice: true means two planes (Y and UV), false means three.
     */
    public interface MediaFormatChangeCallback {
        void onMediaFormatChanged(boolean isSemiPlanarYUV);
    }

    /**
     * 解码格式切换回调接口
     *
     * @param mediaFormatChangeCallback 解码格式切换回调接口
     */
    public void setMediaFormatChangeCallback(MediaFormatChangeCallback mediaFormatChangeCallback) {
        // Calls the listener at once with the current value, so it starts in step with the
        // decoder; passing null throws here.
        this.mediaFormatChangeCallback = mediaFormatChangeCallback;
        mediaFormatChangeCallback.onMediaFormatChanged(isSemiPlanarYUV);
    }

    public String getSupportCodec() {

        // Collects decoders (not encoders) whose type text contains the current MIME type, logs
        // each, and returns the first name containing the matching named software decoder, or ""
        // if none does.
        MediaCodecList mcl = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] aNSupportedCodecs = mcl.getCodecInfos();
        List<MediaCodecInfo> currentProductCodecInfos = new ArrayList<>();
        for (MediaCodecInfo codecInfo : aNSupportedCodecs) {
            if (!codecInfo.isEncoder()) {
                String[] suportTypes = codecInfo.getSupportedTypes();
                for (String type : suportTypes) {
                    if (type.contains(mimeType)) {
                        currentProductCodecInfos.add(codecInfo);
                        break;
                    }
                }
            }
        }

        for (MediaCodecInfo codecInfo : currentProductCodecInfos) {
            ZJLog.i("OTTSupportCodec", "CodecInfoInstance codecInfo " + codecInfo.getName() + " encoder = " + codecInfo.isEncoder() + " SupportTypes = " + Arrays.toString(codecInfo.getSupportedTypes()));
            if ((h265 && codecInfo.getName().contains(H265_DECODE_NAME)) || (!h265 && codecInfo.getName().contains(H264_DECODE_NAME))) {
                return codecInfo.getName();
            }
        }
        return "";
    }

    /**
     * These callback methods do nothing; output is gathered by polling in the decode methods.
     */
    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {

    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {

    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {

    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {

    }
}
