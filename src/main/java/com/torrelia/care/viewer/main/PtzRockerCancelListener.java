/*
 * On cancel, posts a rocker view resize and a zoom icon relayout for the current mode to the PTZ
 * layout. Nothing happens while that layout is null.
 */
package com.torrelia.care.viewer.main;

import app.callbacks.CancelCallback;

public class PtzRockerCancelListener implements CancelCallback {

    private final LiveVideoActivity activity;

    PtzRockerCancelListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onCancel() {
            if (null != activity.ptz_layout) {
                // View.post runs the block on the UI thread after the current message, not
                // immediately.
                activity.ptz_layout.post(() -> {
                    activity.rockerViewReSize();
                    activity.setZoomIconLayout(activity.currentMode);
                });
            }
        }
}
