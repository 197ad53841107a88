/*
 * Listens to a two-button dialog on the add-gateway screen. Both buttons dismiss the dialog held
 * in the shared reference, and confirm also finishes the activity.
 */
package com.torrelia.care.viewer.gateway

import app.callbacks.ConfirmCallback
import app.util2.DialogHelper
import kotlin.jvm.internal.Ref

class DialogActionListener(
    private val dialogRef: Ref.ObjectRef<DialogHelper>,
    private val activity: AddGatewayHubIotActivity
) : ConfirmCallback {

    override fun onConfirm() {
        dialogRef.element.dismissAll()
        activity.finish()
    }

    override fun onCancel() {
        dialogRef.element.dismissAll()
    }
}
