/*
 * Handles the no answer to the waiting screen's Wi-Fi support prompt: it finishes
 * ApAddWaitingActivityEx, ending the add flow, and keeps the builder that made the dialog.
 */
package com.torrelia.care.viewer.add.ap;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class NegativeClickListener implements DialogInterface.OnClickListener {

    private final ApAddWaitingActivityEx activity;
    private final AlertDialog.Builder builder;

    public NegativeClickListener(ApAddWaitingActivityEx activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.create().dismiss();
        activity.finish();
    }
}
