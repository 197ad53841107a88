/*
 * Extends GLRenderer with a settable render type and two player callbacks, and drops those
 * callbacks when the renderer is destroyed.
 */
package com.evlevio.smarthome.viewer.api.player;

// Plain stand-in for the SDK's multi-screen OpenGL YUV renderer: no OpenGL work, draws nothing; it
// keeps what callers set, like the GLRenderer stand-in it builds on, with the player view's types.

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean;
import com.evlevio.smarthome.viewer.business.impl.GLRenderer;
import com.evlevio.smarthome.viewer.business.impl.frame.VideoFrameControl;

public class MultiScreenGLRenderer extends GLRenderer {
    /**
     * Static, so one value is shared by every renderer instance and can be read without one.
     */
    public static int isRunPtz;

    /**
     * Separate from ZJPlayerView.VideoRenderType, which is the type IPlayerView.setVideoRenderType
     * takes.
     */
    public enum VideoRenderType { FIT_CENTER, FIT_XY, FIT_XY_WITH_RATIO, CENTER_CROP }

    /**
     * FIT_CENTER until setVideoRenderType changes it.
     */
    private VideoRenderType renderType = VideoRenderType.FIT_CENTER;
    private ZJPlayerView.TimeStampChangedCallback playerTimeStampCallback;
    private ZJPlayerView.FirstVideoFrameShowCallback playerFirstFrameCallback;

    public MultiScreenGLRenderer(Context context, GLSurfaceView glSurfaceView, String deviceId, int camId, VideoFrameControl videoFrameControl, ScreenSplitBean screenSplit) {
        super(context, glSurfaceView, deviceId, camId, videoFrameControl, screenSplit);
    }

    public void setVideoRenderType(VideoRenderType type) {
        this.renderType = type;
    }

    public void setTimeStampChangedCallback(ZJPlayerView.TimeStampChangedCallback callback) {
        this.playerTimeStampCallback = callback;
    }

    public void setFirstVideoFrameShowCallback(ZJPlayerView.FirstVideoFrameShowCallback callback) {
        this.playerFirstFrameCallback = callback;
    }

    @Override
    public void destroy() {
        // The superclass teardown runs first, then the callback references are dropped so the
        // renderer no longer holds the player's callbacks.
        super.destroy();
        playerTimeStampCallback = null;
        playerFirstFrameCallback = null;
    }
}
