package com.evlevio.smarthome.viewer.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** A loading dialog (a spinner) that the timeline shows while it waits for the device. */
public class DialogUtils {
    private Dialog dialog;
    private boolean cancelable = true;

    public void setCanceledOnTouchOutside(boolean cancel) {
        cancelable = cancel;
        if (dialog != null) dialog.setCanceledOnTouchOutside(cancel);
    }

    /** Shows the dialog on the activity; a dialog that is already showing stays as it is. */
    public void createLoadingDialog(Activity activity) {
        if (dialog != null && dialog.isShowing()) return;
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
