/*
 * Listens to a dialog on the gateway settings screen. Both buttons dismiss it, and confirm first
 * closes the activity's progress dialog.
 */
package com.torrelia.care.viewer.gateway

import app.callbacks.ConfirmCallback
import app.util2.DialogHelper

class RemoveDeviceDialogListener(
    private val dialog: DialogHelper,
    private val activity: GatewayAndIotSettingActivity
) : ConfirmCallback {

    override fun onConfirm() {
        activity.dismissDialog()
        dialog.dismissAll()
    }

    override fun onCancel() {
        dialog.dismissAll()
    }
}
