package com.torrelia.framwork.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Bottom dialog showing the given view; the optional listener is told when it closes. */
public class BottomDialog extends BottomDialogView {
    public BottomDialog(Context context, View contentView, DialogInterface.OnDismissListener onDismiss) {
        super(context, contentView);
        setOnDismissListener(onDismiss);
    }
}
