/*
 * Handles the device's reply to a request to put the infrared light into automatic mode, for
 * InfraredLightModeSetting. A failure closes the progress dialog and shows a request-failed toast.
 * Success records AUTO in the SDK's cached camera info and removes two day/night timer policies.
 * Two seconds later it closes the screen with "autoIR" as the result.
 */
package com.torrelia.care.viewer.setting;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.manager.DeviceManager;

public class AutoModeCallback implements IResultCallback {

    public final InfraredLightModeSetting activity;

    public AutoModeCallback(InfraredLightModeSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {
        activity.dismissDialog();
        activity.showToast(R.string.warnning_request_failed);
    }

    @Override
    public void onSuccess() {
        ZJViewerSdk.getInstance().newDeviceInstance(activity.mDeviceId).getCamInfo()
                .setCurIRWorkMode(IRModeEnum.AUTO);
        // Both deletions pass a null callback, so the screen does not wait for their outcome
        // before closing.
        DeviceManager.getInstance().deleteTimerPolicy2(activity.mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
        DeviceManager.getInstance().deleteTimerPolicy2(activity.mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
        this.activity.mHandler.postDelayed(() -> {
            activity.dismissDialog();
            activity.backPressed("autoIR");
        }, 2000);
    }
}
