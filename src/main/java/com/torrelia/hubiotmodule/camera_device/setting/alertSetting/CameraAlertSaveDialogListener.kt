/*
 * Save confirm dialog handler. The left button calls saveAlarmConfig on the activity before
 * dismissing the dialogs, and the right button dismisses them without saving.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import app.callbacks.ConfirmCallback
import app.util2.DialogHelper

/**
 * 保存时监听类
 * @property activity CameraAlertSettingActivity
 */
class CameraAlertSaveDialogListener constructor(
    private val dialog: DialogHelper,
    private val activity: CameraAlertSettingActivity,
) : ConfirmCallback {

    override fun onLeftClick() {
        activity.saveAlarmConfig()
        dialog.dismissAll()
    }

    override fun onRightClick() {
        dialog.dismissAll()
    }
}
