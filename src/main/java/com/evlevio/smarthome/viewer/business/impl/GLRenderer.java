/*
 * Links one camera's decoded stream to a render surface. setLiveStreamId registers this object
 * with NativeMedia for a stream and camera, and NativeMedia then calls onGetRenderData for each
 * frame. That method keeps the frame and its time stamp, passes the stamp to the time stamp
 * callback at once, and posts the first-frame callback once to the main thread. stop hands
 * NativeMedia stream 0 for the camera, and destroy also drops those two callbacks. zoomRate and
 * zoomBase hold the pinch zoom between setZoomDiffValue and refreshState, and captureVideoImage
 * turns the kept frame into a bitmap.
 */
package com.evlevio.smarthome.viewer.business.impl;

// Plain stand-in for the SDK's OpenGL YUV renderer: no OpenGL work, draws nothing; it keeps what
// callers set (stream id, video size, zoom, callbacks), takes the decoded frames of its stream (live,
// SD record or local file) from the native media client (MediaRenderCallback), reports their time
// stamps and makes snapshots of the last one.

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean;
import com.evlevio.smarthome.viewer.business.impl.frame.VideoFrameControl;
import com.evlevio.smarthome.viewer.business.impl.frame.RenderData;
import com.evlevio.smarthome.viewer.callback.Callback;
import com.evlevio.smarthome.viewer.callback.MediaRenderCallback;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRenderer implements GLSurfaceView.Renderer, MediaRenderCallback {
    public static int isRunPtz;

    public enum VideoRenderType { FIT_CENTER, FIT_XY, FIT_XY_WITH_RATIO, CENTER_CROP }

    /**
     * Public so callers can read which stream is shown; stop sets it back to 0.
     */
    public int liveStreamId;
    protected final Context context;
    protected final GLSurfaceView glSurfaceView;
    protected final String deviceId;
    protected final int camId;
    protected final VideoFrameControl videoFrameControl;
    protected final ScreenSplitBean screenSplit;
    protected ZJMediaRenderView.PlayCallback playCallback;
    protected ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback;
    protected ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback;
    protected Callback notFrameCountCallback;
    protected VideoRenderType videoRenderType = VideoRenderType.FIT_CENTER;
    protected int streamIndex, orientation, shotType, timeLineMode, playSpeed;
    protected int videoWidth, videoHeight, frameRate, frameInterval, surfaceWidth, surfaceHeight;
    protected boolean isH265, useHardDecoder, readFrameVideo, smoothMode, isLive, firstFrameShown;
    /**
     * Both start at 1, the unzoomed scale, which setZoomDiffValue also uses as its lower limit.
     */
    protected double zoomRate = 1, zoomBase = 1;
    protected long timestamp;
    /** The last frame the stream delivered, drawn by a snapshot. */
    protected volatile RenderData frame;

    public GLRenderer(Context context, GLSurfaceView glSurfaceView, String deviceId, int camId, VideoFrameControl videoFrameControl, ScreenSplitBean screenSplit, boolean isStream16_18, ZJMediaRenderView.PlayCallback playCallback) {
        this(context, glSurfaceView, deviceId, camId, videoFrameControl, screenSplit);
        this.playCallback = playCallback;
    }

    /**
     * Shared by the public constructor and by subclasses such as BottomGLRenderer, which takes no
     * play callback.
     */
    protected GLRenderer(Context context, GLSurfaceView glSurfaceView, String deviceId, int camId, VideoFrameControl videoFrameControl, ScreenSplitBean screenSplit) {
        this.context = context;
        this.glSurfaceView = glSurfaceView;
        this.deviceId = deviceId;
        this.camId = camId;
        this.videoFrameControl = videoFrameControl;
        this.screenSplit = screenSplit;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Kept so captureVideoImage can make a blank picture of the surface's size before any
        // frame arrives.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    public void setLiveStreamId(int streamId, boolean isLive) {
        this.liveStreamId = streamId;
        this.isLive = isLive;
        // Cleared so the new stream's first frame posts the first-frame callback again.
        firstFrameShown = false;
        NativeMedia.getInstance().setMediaRenderCallback(streamId, camId, this);
    }

    /**
     * A decoded frame of the stream (native thread): kept for snapshots; its time stamp goes to the
     * time stamp callback on this thread, as the renderer's draw thread reports it; the first frame
     * is reported on the main thread.
     */
    @Override
    public void onGetRenderData(RenderData renderData) {
        // The frame is stored before any callback runs, so a snapshot taken inside the time stamp
        // callback already shows this frame.
        frame = renderData;
        timestamp = renderData.timeStamp;
        // Read once into a local, so a callback cleared by destroy on another thread between the
        // null check and the call cannot cause a NullPointerException.
        ZJMediaRenderView.TimeStampChangedCallback timeStampCallback = timeStampChangedCallback;
        if (timeStampCallback != null) timeStampCallback.onTimeStampChanged(renderData.timeStamp);
        if (!firstFrameShown) {
            firstFrameShown = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                // The callback is read when the posted task runs, not when the frame arrived, so a
                // callback set or cleared in between decides what is called.
                if (firstVideoFrameShowCallback != null) firstVideoFrameShowCallback.onFirstVideoFrameShow();
            });
        }
    }

    public void setStreamIndex(int streamIndex) {
        this.streamIndex = streamIndex;
    }

    public void changeQuality() {
    }

    public void orientationChanged(int orientation) {
        this.orientation = orientation;
    }

    public void setOffset(PTZCtrlTypeEnum direction, int distance) {
    }

    public void setAutoMove(boolean horizontal, boolean perpendicular) {
    }

    public void switchShot(int shotType) {
        this.shotType = shotType;
    }

    public void setTimeLIneMode(int mode) {
        this.timeLineMode = mode;
    }

    public void setVideoRenderType(VideoRenderType type) {
        this.videoRenderType = type;
    }

    public void stopDecoderCatch() {
    }

    public void setReadFrameVideo(boolean readFrameVideo) {
        this.readFrameVideo = readFrameVideo;
    }

    public void setSmoothMode(boolean smoothMode) {
        this.smoothMode = smoothMode;
    }

    public void setPlaySpeed(boolean isSeek, int speed) {
        this.playSpeed = speed;
    }

    public void setVideoParam(int width, int height, boolean isH265, int frameRate, int frameInterval, boolean useHardDecoder) {
        this.videoWidth = width;
        this.videoHeight = height;
        this.isH265 = isH265;
        this.frameRate = frameRate;
        this.frameInterval = frameInterval;
        this.useHardDecoder = useHardDecoder;
    }

    public void stop() {
        // NativeMedia gets stream 0 for this camera. frame and timestamp are kept, so
        // captureVideoImage still returns the last picture after stop.
        NativeMedia.getInstance().setMediaRenderCallback(0, camId, this);
        liveStreamId = 0;
    }

    public void destroy() {
        stop();
        timeStampChangedCallback = null;
        firstVideoFrameShowCallback = null;
    }

    public double getZoomRate() {
        return zoomRate;
    }

    /**
     * Setting the base as well makes the next pinch start from this value.
     */
    public void setZoomRate(double zoomRate) {
        this.zoomRate = zoomRate;
        this.zoomBase = zoomRate;
    }

    /** Pinch change relative to the zoom at the gesture's start; refreshState() keeps the result. */
    public void setZoomDiffValue(float diff) {
        // Computed from zoomBase, not from the previous zoomRate, so repeated calls within one
        // gesture do not add up. With zoomBase 2, a diff of 0.5 gives 2.5 and a diff of -1.5 gives
        // max(1, 0.5) = 1. There is no upper limit.
        zoomRate = Math.max(1, zoomBase + diff);
    }

    public void refreshState() {
        // Ends a pinch: the zoom it reached becomes the base for the next one.
        zoomBase = zoomRate;
    }

    public void restoreZoomRate() {
        setZoomRate(1);
    }

    public void setZoomScale(double scale, boolean isBaseCamera) {
        setZoomRate(scale);
    }

    public void setTwoFingerDrag(float translationX, float translationY) {
    }

    /** The last frame as a picture (BT.601 YUV 4:2:0 to RGB); before any frame, the blank surface (null without a size). */
    public Bitmap captureVideoImage() {
        RenderData f = frame;
        if (f == null) {
            return surfaceWidth > 0 && surfaceHeight > 0 ? Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888) : null;
        }
        // One int per pixel. uData and vData must each hold at least (width/2)*(height/2) bytes,
        // because 4:2:0 gives one chroma sample per 2x2 block.
        int[] argb = new int[f.width * f.height];
        for (int y = 0; y < f.height; y++) {
            for (int x = 0; x < f.width; x++) {
                // Index of the 2x2 block's chroma sample: for width 4, the pixel at x=3, y=1 reads
                // c = 0*2 + 1 = 1.
                int c = (y / 2) * (f.width / 2) + x / 2;
                // Integer math with the coefficients scaled by 256; & 0xFF reads each byte as
                // 0..255. For Y=235 and U=V=128, l = 298*219 = 65262, and r = (65262+128)>>8 =
                // 255.
                int l = 298 * ((f.yData[y * f.width + x] & 0xFF) - 16), u = (f.uData[c] & 0xFF) - 128, v = (f.vData[c] & 0xFF) - 128;
                // Adding 128 rounds before the shift, and clamp keeps strong colours that
                // overshoot inside 0..255.
                int r = clamp((l + 409 * v + 128) >> 8), g = clamp((l - 100 * u - 208 * v + 128) >> 8), b = clamp((l + 516 * u + 128) >> 8);
                // Packed as opaque ARGB: alpha 0xFF in the top byte, then red, green and blue.
                argb[y * f.width + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, f.width, f.height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int c) {
        return Math.max(0, Math.min(255, c));
    }

    public int getCamId() {
        return camId;
    }

    public void setTimeStampChangedCallback(ZJMediaRenderView.TimeStampChangedCallback callback) {
        this.timeStampChangedCallback = callback;
    }

    public void setFirstVideoFrameShowCallback(ZJMediaRenderView.FirstVideoFrameShowCallback callback) {
        this.firstVideoFrameShowCallback = callback;
    }

    /**
     * false lets the next frame post the first-frame callback again; true holds it back until the
     * flag is cleared.
     */
    public void resetFirstVideoFrameShow(boolean shown) {
        this.firstFrameShown = shown;
    }

    public void setNotFrameCountCallback(Callback callback) {
        this.notFrameCountCallback = callback;
    }
}
