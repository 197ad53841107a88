/*
 * Confirm callback whose right button closes all dialogs and whose left button does nothing.
 */
package com.torrelia.care.viewer.msg

import app.callbacks.ConfirmCallback
import app.util2.DialogHelper

class DismissDialogListener(private val dialog: DialogHelper) : ConfirmCallback {
    override fun rightBtnClick() {
        dialog.dismissAll()
    }

    override fun leftBtnClick() {

    }
}
