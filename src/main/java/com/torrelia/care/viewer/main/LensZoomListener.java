/*
 * Turns each zoom change into a focal length command for the zoom lens. The camera bean is fetched
 * anew on every change, and its cam id and zoom lens id are sent together with the direction and
 * the value.
 */
package com.torrelia.care.viewer.main;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;

public class LensZoomListener extends LiveVideoActivity.ZoomChangeListener2{
    private final LiveVideoActivity activity;

    LensZoomListener(LiveVideoActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onZoomChanged(double zoomValue, int direction) {
        CameraBean cameraBean = ZJViewerSdk.getInstance().newDeviceInstance(activity.mDeviceId).getCameraBean(true);
        // Without a camera bean, the zoom change is dropped.
        if (cameraBean != null) {
            activity.hmMediaRenderView.setLenFocalLenth(activity.deviceInfo.getDeviceId(), cameraBean.getCamid(),
                    cameraBean.getZoomLensId(), 1, direction, zoomValue);
        }
    }
}
