package com.evlevio.smarthome.viewer.business.impl;

// Plain stand-in for the SDK's OpenGL YUV renderer of the second (bottom) picture: no OpenGL work,
// draws nothing; keeps what callers set and, like GLRenderer, takes its camera's frames of the stream.

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean;
import com.evlevio.smarthome.viewer.business.impl.frame.VideoFrameControl;
import com.evlevio.smarthome.viewer.callback.LensSwitchCallback;

public class BottomGLRenderer extends GLRenderer {
    public static int isRunPtz;

    private final GLRenderer mainRenderer;
    private final boolean isGunAndBallCamera;
    private ZJMediaRenderView zjMediaRenderView;
    private boolean littleWindow;
    private int zoomActionType;
    private float positionX, positionY;

    public BottomGLRenderer(Context context, GLSurfaceView glSurfaceView, GLRenderer mainRenderer, String deviceId, boolean isGunAndBallCamera, int camId, VideoFrameControl videoFrameControl, ScreenSplitBean screenSplit) {
        super(context, glSurfaceView, deviceId, camId, videoFrameControl, screenSplit);
        this.mainRenderer = mainRenderer;
        this.isGunAndBallCamera = isGunAndBallCamera;
    }

    public void setZjMediaRenderView(ZJMediaRenderView view) {
        this.zjMediaRenderView = view;
    }

    public void setLittleWindow(boolean littleWindow) {
        this.littleWindow = littleWindow;
    }

    /** Shows the stream's picture of this renderer's camera (the stream's frames come as for the main renderer). */
    public void setStreamId(int streamId) {
        setLiveStreamId(streamId, isLive);
    }

    public void setZoomScale(double scale, boolean isBaseCamera, LensSwitchCallback lensSwitchCallback) {
        setZoomScale(scale, isBaseCamera);
    }

    public void setZoomActionType(int actionType) {
        this.zoomActionType = actionType;
    }

    public void setPositionXY(float x, float y) {
        this.positionX = x;
        this.positionY = y;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Bitmap captureVideoImage(boolean isGesture) {
        return captureVideoImage();
    }
}
