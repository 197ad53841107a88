/*
 * Forwards every zoom value unchanged to the activity's render view as an electronic zoom factor,
 * and ignores the second argument.
 */
package com.torrelia.care.viewer.main;

public class ElectronicZoomListener extends LiveVideoActivity.ZoomChangeListener2 {
    private final LiveVideoActivity activity;

    ElectronicZoomListener(LiveVideoActivity activity) {
        // ZoomChangeListener2 is an inner class of LiveVideoActivity
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onZoomChanged(double zoomValue, int x) {
        activity.hmMediaRenderView.setElectronicZoom(zoomValue);
    }
}
