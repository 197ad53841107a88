package com.torrelia.framwork.utiles;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose buttons close it through dismissDialog.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
