/*
 * Dismisses all of the helper's dialogs on confirm, and does nothing on cancel.
 */
package com.torrelia.care.viewer.msg

import app.callbacks.ConfirmCallback
import app.util2.DialogHelper

class ActionCallback(private val dialogHelper: DialogHelper) : ConfirmCallback {
    override fun onConfirm() {
        dialogHelper.dismissAll()
    }

    override fun onCancel() {
    }
}
