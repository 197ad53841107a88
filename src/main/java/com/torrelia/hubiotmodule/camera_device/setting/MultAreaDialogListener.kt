/*
 * Handles a confirm dialog's buttons: the left one closes all dialogs and then calls
 * removeViewArea on the activity, while the right one only closes them.
 */
package com.torrelia.hubiotmodule.camera_device.setting

import app.callbacks.ConfirmCallback
import app.util2.DialogHelper

class MultAreaDialogListener(
    private val dialog: DialogHelper,
    private val activity: MultAreaSettingActivity,
) : ConfirmCallback {
    override fun onLeftClick() {
        dialog.dismissAll()
        activity.removeViewArea()
    }

    override fun onRightClick() {
        dialog.dismissAll()
    }
}
