/*
 * Wraps an AlertDialog that back presses and outside touches cannot close, so only its two buttons
 * end it. Each button passes the AlertDialog itself to the listener.
 */
package com.torrelia.care.viewer.webview.servierutil.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import callback.ConfirmDialogListener;

/** A two-button confirm dialog; both buttons report to the listener, which closes it. */
public class ComfirmDialog {
    private final AlertDialog dialog;

    public ComfirmDialog(Context context, String title, String message, String cancelText, String confirmText,
                         ConfirmDialogListener listener) {
        // With setCancelable(false), onCancel is reached only through the negative button.
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false);
        dialog = b.create();
        dialog.setButton(Dialog.BUTTON_NEGATIVE, cancelText, (d, w) -> listener.onCancel(dialog));
        dialog.setButton(Dialog.BUTTON_POSITIVE, confirmText, (d, w) -> listener.onConfirm(dialog));
    }

    public void show() {
        dialog.show();
    }
}
