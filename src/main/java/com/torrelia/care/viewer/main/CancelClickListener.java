/*
 * Reverts the device switch when the user picks the neutral button of the confirmation dialog that
 * DeviceSwitchListener builds; it keeps that listener and the dialog builder.
 */
package com.torrelia.care.viewer.main;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    private final DeviceSwitchListener switchListener;
    private final AlertDialog.Builder dialogBuilder;
    public CancelClickListener(DeviceSwitchListener pSwitchListener,AlertDialog
            .Builder
            pDialogBuilder){
        switchListener = pSwitchListener;
        dialogBuilder = pDialogBuilder;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Creates a dialog from the shared builder and dismisses it, then unchecks the switch;
        // this uncheck comes from code rather than a press, so DeviceSwitchListener ignores it.
        AlertDialog targetDialog = dialogBuilder.create();
        targetDialog.dismiss();
        switchListener.groupActivity.device_switch.setChecked(false);
    }
}
