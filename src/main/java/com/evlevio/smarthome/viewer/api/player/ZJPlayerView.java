/*
 * A FrameLayout that hosts render views and declares the render modes and callback interfaces the
 * player classes share; MultiScreenImagePlayView, for one, takes its callback and render types
 * from here.
 */
package com.evlevio.smarthome.viewer.api.player;

// Plain stand-in for the SDK's player view widget that hosts a PlayerView's render views.

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

public class ZJPlayerView extends FrameLayout {
    /**
     * Never assigned in this class, so getCurrMainCamId returns 0.
     */
    private int currMainCamId;

    public ZJPlayerView(Context context) {
        super(context);
    }

    public ZJPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrMainCamId() {
        return currMainCamId;
    }

    /**
     * Has no body, so calling it has no effect.
     */
    public void stopPtzMove() {
    }

    public enum VideoRenderType { FIT_CENTER, FIT_XY, FIT_XY_WITH_RATIO, CENTER_CROP }

    public interface StreamChannelCreatedCallback {
        void onStreamChannelCreated();
    }

    public interface FirstVideoFrameShowCallback {
        void onFirstVideoFrameShow();
    }

    public interface PlayCallback {
        /**
         * Carries the command whose state changed together with an error code.
         */
        void onPlayState(VODTypeEnum command, int error);
    }

    public interface TimeStampChangedCallback {
        void onTimeStampChanged(long timeStamp);
    }

    public interface DoubleFlowTimeStampChangedCallback {
        void onTimeStampChanged(int streamIndex, long timeStamp, int streamIndex2, long timeStamp2);
    }

    public interface TalkVolumeCallback {
        void onProgressChange(int progress);
    }
}
