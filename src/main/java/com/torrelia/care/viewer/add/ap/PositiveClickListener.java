/*
 * Handles the yes answer to the waiting screen's Wi-Fi support prompt: it calls addDeviceByAP, so
 * configuration goes ahead with the chosen SSID despite the warning.
 */
package com.torrelia.care.viewer.add.ap;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class PositiveClickListener implements DialogInterface.OnClickListener {

    private final ApAddWaitingActivityEx activity;
    private final AlertDialog.Builder builder;

    public PositiveClickListener(ApAddWaitingActivityEx activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.create().dismiss();
        activity.addDeviceByAP();
    }
}
