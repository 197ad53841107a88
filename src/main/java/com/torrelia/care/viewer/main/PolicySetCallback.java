/*
 * Handles the result of a policy change made from GroupLiveVideoActivity1; on success it clears
 * the activity's irAuto flag and deletes the two TIME_DNSET timer policies of the same device.
 */
package com.torrelia.care.viewer.main;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.manager.DeviceManager;

public class PolicySetCallback implements IResultCallback {

    private final GroupLiveVideoActivity1 groupActivity;

    public PolicySetCallback(GroupLiveVideoActivity1 pActivity) {
        groupActivity = pActivity;
    }

    @Override
    public void onError(int errorCode) {
        // Failure closes the dialog and shows a request-failed toast; the error code is not used.
        groupActivity.dismissDialog();
        groupActivity.showToast(
                R.string.warnning_request_failed);
    }

    @Override
    public void onSuccess() {
        groupActivity.dismissDialog();
        // The flag is cleared before the deletions are sent.
        groupActivity.irAuto = false;
        //删除策略
        DeviceManager.getInstance().deleteTimerPolicy2(groupActivity.mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
        // Both deletions pass a null callback, so their outcome is not reported here.
        DeviceManager.getInstance().deleteTimerPolicy2(groupActivity.mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
    }

}
