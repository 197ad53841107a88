/*
 * Positive-button handler for the confirmation dialog built by DeviceSwitchListener.
 */
package com.torrelia.care.viewer.main;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final DeviceSwitchListener switchListener;
    public ConfirmClickListener(DeviceSwitchListener pSwitchListener){
        switchListener = pSwitchListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Posts event code 1028 on the default EventBus, then has the activity apply the
        // listener's stored open flag.
        EventBus.getDefault().post(new EventMessage(1028));
        switchListener.groupActivity.changeDeviceOpenFlag(switchListener.openFlag);
    }
}
