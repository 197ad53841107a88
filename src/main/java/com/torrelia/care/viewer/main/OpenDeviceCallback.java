/*
 * Handles the result of a request to open a device camera in GroupLiveVideoActivity1, updating the
 * live view and the activity's dialog and toast state.
 */
package com.torrelia.care.viewer.main;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;

import app.livevideo.BaseCameraLiveView;

import app.util2.ToastUtil;

public class OpenDeviceCallback implements IResultCallback {

    private final GroupLiveVideoActivity1 groupActivity;
    private final BaseCameraLiveView cameraView;

    public OpenDeviceCallback(GroupLiveVideoActivity1 pActivity, BaseCameraLiveView pCameraSessionView) {
        groupActivity = pActivity;
        cameraView = pCameraSessionView;
    }

    @Override
    public void onError(int i) {

        // On failure the live view gets toggleCamera(true), a long toast is shown and the progress
        // dialog closes.
        cameraView.toggleCamera(true);
        ToastUtil.showLong("失败");
        groupActivity.dismissDialog();

    }

    @Override
    public void onSuccess() {
        if (groupActivity.deviceInfo != null) {

            groupActivity.viewerDevice.getCamInfo().setCameraOpenFlag(true);
        }
        // The camera-open flag is set whether or not deviceInfo exists.
        groupActivity.viewerDevice.getCamInfo().setCameraOpenFlag(true);
        cameraView.openCamera();
        groupActivity.showToast(R.string.open_device_show_tips);

        groupActivity.showToast(
                R.string.warnning_save_successfully);
        // Three seconds later, on the activity's handler, the view shows its connect-failed state,
        // the orientation is released to the system and the disable overlay is hidden.
        groupActivity.handler.postDelayed(() -> {
            cameraView.showConnectFailed();
            groupActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            groupActivity.disable_view.setVisibility(View.GONE);

        }, 3 * 1000);

        // The dialog closes right away; the delayed block runs after it.
        groupActivity.dismissDialog();

    }

}
