/*
 * Handles the result of switching the camera to full-colour mode for InfraredLightModeSetting, for
 * both older and newer devices. Failure closes the progress dialog and shows a request-failed
 * toast. Success caches FULLCOLOR in the SDK camera info and, two seconds later, closes the screen
 * with "IRLed10".
 */
package com.torrelia.care.viewer.setting;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;

import app.callbacks.ResultListener;

public class FullColorModeCallback implements ResultListener {

    public final InfraredLightModeSetting activity;

    public FullColorModeCallback(InfraredLightModeSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onFail() {
        activity.dismissDialog();
        activity.showToast(R.string.warnning_request_failed);
    }

    @Override
    public void onSuccess() {
        ZJViewerSdk.getInstance().newDeviceInstance(activity.mDeviceId).getCamInfo()
                .setCurIRWorkMode(IRModeEnum.FULLCOLOR);
        this.activity.mHandler.postDelayed(() -> {
            activity.dismissDialog();
            activity.backPressed("IRLed10");
        }, 2000);
    }
}
