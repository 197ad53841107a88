/*
 * Confirm dialog handler that runs the supplied action only for the right button, before
 * dismissing the dialog. The left button only dismisses, so cancelling never runs the action.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import app.callbacks.ConfirmCallback
import app.util2.DialogHelper

/**
 *  动态监听类
 * @property action () -> Unit
 */
class CameraAlertConfirmDialogListener constructor(
    private val action: () -> Unit,
    private val dialog: DialogHelper,
) : ConfirmCallback {

    override fun onLeftClick() {
        dialog.dismissAll()
    }

    override fun onRightClick() {
        action.invoke()
        dialog.dismissAll()
    }
}
