/*
 * Receives the cancel or confirm choice of a dialog, with the dialog itself.
 */
package callback;

import android.app.Dialog;

public interface ConfirmDialogListener {
    void onCancel(Dialog dialog);

    void onConfirm(Dialog dialog);
}
