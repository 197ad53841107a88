/*
 * Keeps the settings of a panorama view: stream id, video size, circle angle, stream description,
 * projection mode, cruise switch and callbacks, none of which drive any drawing here. The
 * constructor builds one HMVRLibrary around a TouchHelper, and getHMVRLibrary returns it for the
 * view's gestures. Unlike GLRenderer, it does not register with NativeMedia and gets no frames.
 * The callbacks are only kept until destroy, and captureVideoImage returns a blank picture sized
 * by onSurfaceChanged.
 */
package com.evlevio.smarthome.viewer.business.impl;

// Plain stand-in for the SDK's OpenGL panorama (VR) renderer: no OpenGL work, draws nothing; keeps
// what callers set and hands out the touch helper the view's gestures go through.

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRendererVR implements GLSurfaceView.Renderer {
    private final String deviceId;
    private final HMVRLibrary library;
    private VRMode projectionMode;
    private QueueHandler queueHandler;
    private ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback;
    private ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback;
    private int liveStreamId, videoWidth, videoHeight, surfaceWidth, surfaceHeight;
    private float circleAngle;
    private StreamDescBean streamDesc;
    private boolean autoCruise;

    public GLRendererVR(Context context, GLSurfaceView glSurfaceView, String deviceId, VRMode vrMode) {
        this.deviceId = deviceId;
        this.projectionMode = vrMode;
        // Built once, so every getHMVRLibrary call returns the same touch helper for the whole
        // life of this renderer.
        this.library = new HMVRLibrary(new TouchHelper(context));
    }

    /** Holds the VR view's touch helper. */
    public static class HMVRLibrary {
        private final TouchHelper touchHelper;

        HMVRLibrary(TouchHelper touchHelper) {
            this.touchHelper = touchHelper;
        }

        public TouchHelper getTouchHelper() {
            return touchHelper;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Kept only for the blank picture that captureVideoImage returns.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    public HMVRLibrary getHMVRLibrary() {
        return library;
    }

    /**
     * Only recorded; no native render callback is set for the stream.
     */
    public void setLiveStreamId(int streamId) {
        this.liveStreamId = streamId;
    }

    /**
     * Values are stored as given, with no check of size or angle.
     */
    public void setMediaDescribe(int width, int height, float circleAngle, StreamDescBean streamDesc) {
        this.videoWidth = width;
        this.videoHeight = height;
        this.circleAngle = circleAngle;
        this.streamDesc = streamDesc;
    }

    public void setQueueHandler(QueueHandler queueHandler) {
        this.queueHandler = queueHandler;
    }

    public void setTimeStampChangedCallback(ZJMediaRenderView.TimeStampChangedCallback callback) {
        this.timeStampChangedCallback = callback;
    }

    public void setFirstVideoFrameShowCallback(ZJMediaRenderView.FirstVideoFrameShowCallback callback) {
        this.firstVideoFrameShowCallback = callback;
    }

    /**
     * Replaces the mode given to the constructor.
     */
    public void setProjectionMode(VRMode mode) {
        this.projectionMode = mode;
    }

    public void enableAutoCruise(boolean enable) {
        this.autoCruise = enable;
    }

    public void simulatorVirtualJoysticControl(VRVirtualJoysticDirection direction) {
    }

    public void changeQuality() {
    }

    /**
     * Only forgets the stream; settings stay, and callbacks stay until destroy.
     */
    public void stop() {
        liveStreamId = 0;
    }

    public void destroy() {
        stop();
        timeStampChangedCallback = null;
        firstVideoFrameShowCallback = null;
    }

    public Bitmap captureVideoImage() {
        // Returns null until onSurfaceChanged has given a positive width and height.
        return surfaceWidth > 0 && surfaceHeight > 0 ? Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888) : null;
    }
}
