/*
 * Reports a policy request's outcome to the LiveVideoActivity it holds: both paths close its
 * dialog; failure shows a toast, success clears irAuto and deletes the device's TIME_DNSET_1 and
 * TIME_DNSET_2 timer policies.
 */
package com.torrelia.care.viewer.main;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.manager.DeviceManager;

public class LivePolicySetCallback implements IResultCallback {

    private final LiveVideoActivity activity;

    LivePolicySetCallback(LiveVideoActivity activity) {this.activity = activity;}

    @Override
    public void onError(int errorCode) {
        activity.dismissDialog();
        activity.showToast(R.string.warnning_request_failed);

    }

    @Override
    public void onSuccess() {
        activity.dismissDialog();
        activity.irAuto = false;
        // Both deletions pass a null callback, so their results are not reported.
        DeviceManager.getInstance().deleteTimerPolicy2(activity.mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(),null);
        DeviceManager.getInstance().deleteTimerPolicy2(activity.mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(),null);
    }
}
