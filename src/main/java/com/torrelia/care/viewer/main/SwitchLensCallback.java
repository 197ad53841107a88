/*
 * Handles the result of a lens switch in GroupLiveVideoActivity1; both outcomes re-enable the lens
 * button, and success relabels it.
 */
package com.torrelia.care.viewer.main;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;

import app.util2.ToastUtil;

public class SwitchLensCallback implements IResultCallback {
    private final GroupLiveVideoActivity1 groupActivity;
    public SwitchLensCallback(GroupLiveVideoActivity1 pActivity){
        groupActivity = pActivity;
    }
    @Override
    public void onError(int errorCode) {
        ZJLog.d("switchCamLens", " errorCode = " + errorCode);
        // Failure logs the error code and shows a toast.
        ToastUtil.showLastLong(R.string.lens_switch_faild);
        groupActivity.mLensButton.setEnabled(true);
    }

    @Override
    public void onSuccess() {
        // The label becomes the lens name followed by "x"; a null mLensBean leaves the old label
        // in place.
        if (groupActivity.mLensBean != null) {
            groupActivity.mLensButton.setText(groupActivity.mLensBean.getLensName().concat("x"));
        }
        groupActivity.mLensButton.setEnabled(true);
    }
}
