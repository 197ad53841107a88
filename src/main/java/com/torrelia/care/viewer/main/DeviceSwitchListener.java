/*
 * Reacts to the user turning on device_switch in GroupLiveVideoActivity1. It applies the stored
 * open flag directly, or, when FeatureManager reports the device as supported but the feature not
 * enabled, first shows a confirmation dialog whose buttons are ConfirmClickListener and
 * CancelClickListener.
 */
package com.torrelia.care.viewer.main;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.manager.FeatureManager;

public class DeviceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int openFlag;
    public final GroupLiveVideoActivity1 groupActivity;
    public DeviceSwitchListener(GroupLiveVideoActivity1 pActivity,int pOpenFlag){
        groupActivity = pActivity;
        openFlag = pOpenFlag;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // isPressed filters out setChecked calls made in code, such as the revert in
        // CancelClickListener; unchecking the switch does nothing here.
        if (buttonView.isPressed() && id == R.id.device_switch) {
            if (isChecked) {
                // The dialog is shown only for a supported device whose feature is off; confirming
                // applies the flag, and the neutral button reverts the switch.
                if (   FeatureManager.getInstance().isSupported(groupActivity.mDeviceId)
                        && !FeatureManager.getInstance().isFeatureEnabled(groupActivity.mDeviceId)
                ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(groupActivity);
                    builder.setTitle(R.string.alert_title);
                    builder.setMessage(R.string.cancel_scene_when_operator_tips);
                    builder.setPositiveButton(R.string.ok_btn,new ConfirmClickListener(this));
                    builder.setNeutralButton(R.string.cancel_btn,new CancelClickListener(this,builder));
                    builder.show();
                    return;
                }
                // No confirmation is needed, so the open flag is applied at once.
                groupActivity.changeDeviceOpenFlag(openFlag);
            }
        }
    }
}
