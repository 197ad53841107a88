/*
 * Handles a zoom change on the live screen. It stores the scale on the activity and sends it to
 * the render view in a form chosen by play mode and scale type. It also derives the PTZ speed from
 * the zoom, schedules or cancels the scale reset, and writes the zoom text into the activity and
 * the immersion fragment.
 */
package com.torrelia.care.viewer.main;

import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import app.log.Logger;

public class ZoomChangeListener extends LiveVideoActivity.ZoomChangeListener2 {
    private final LiveVideoActivity activity;

    ZoomChangeListener(LiveVideoActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onZoomChanged(double zoomValue, int direction) {
        activity.currVideoZoomScale = zoomValue;

        // Routing: any non-single mode uses setZoomScale(true); single mode uses
        // setZoomScale(false) with scale type 1, or electronic zoom with scale type 0. Any other
        // scale type leaves the render view unchanged.
        if (activity.currentMode != VideoPlayModeSelector.getSingleMode()) {
            activity.hmMediaRenderView.setZoomScale(true, zoomValue);
        } else if (activity.currentMode == VideoPlayModeSelector.getSingleMode() && activity.getScaleType() == 1) {
            activity.hmMediaRenderView.setZoomScale(false, zoomValue);
        } else if (activity.currentMode == VideoPlayModeSelector.getSingleMode() && activity.getScaleType() == 0) {
            Logger.INSTANCE.trace("VideoZoom===", "changCamZoomListener zoomValue:" + zoomValue + "//direction:" + direction);
            double startValue = 1.0;
            double incTime = 0.2f;
            // Linear map from slider value to zoom rate: a zoomValue of 3 gives 1 + 0.2 × 3 =
            // about 1.6.
            double zoomRate = incTime * zoomValue + startValue;
            Logger.INSTANCE.trace("VideoZoom===", "changCamZoomListener zoomValue:" + zoomValue + "//direction:" + direction + "//zoomRate:" + zoomRate);
            activity.hmMediaRenderView.setElectronicZoom(zoomRate);
        }

        // Values below 1.0 change neither the speed nor the reset task.
        if (zoomValue == 1.0) {
            activity.ctrlPtzSpeed = 10;
            if (activity.mHandler != null) {
                // At 1.0, the reset runnable is scheduled for two seconds later; any zoom above
                // 1.0 removes it again.
                activity.mHandler.postDelayed(activity.scaleResetRunnable, 2000L);
            }
        } else if (zoomValue > 1.0){
            // Integer math: zoom 2.5 gives (11 − 2) / 2 = 4, and zoom 8 gives 1.
            activity.ctrlPtzSpeed = (11 - (int)zoomValue) / 2;
            if (activity.mHandler != null) {
                activity.mHandler.removeCallbacks(activity.scaleResetRunnable);
            }
        }
        if (activity.mLiveVideoLenText != null) {
            // The raw double is printed, so a zoom of 2 reads "2.0x".
            activity.mLiveVideoLenText.setText(String.valueOf(zoomValue).concat("x"));
        }

        // The fragment's text and its scale callback are updated only when both the fragment and
        // its text view exist.
        if (null!= activity.immersionModeFragment && null != activity.immersionModeFragment.getZoomTextView()) {
            activity.immersionModeFragment.getZoomTextView().setText(String.valueOf(zoomValue).concat("x"));
            activity.immersionModeFragment.onZoomScaleChanged(zoomValue);
        }
    }
}
