package com.torrelia.framwork.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * A note shown at the top of the screen while the system asks for a permission, saying what the
 * permission is used for. It closes with dismiss() once the request is answered.
 */
public class PermissionTopRemarkDialog extends Dialog {

    public PermissionTopRemarkDialog(Context context, String remark) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView text = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(remark);
        setContentView(text);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
        }
    }
}
