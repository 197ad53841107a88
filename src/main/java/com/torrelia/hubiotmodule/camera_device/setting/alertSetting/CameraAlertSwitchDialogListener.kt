/*
 * Handles the dialog for the AI alarm switch. The left button sets the switch off and the right
 * button sets it on; both then dismiss the activity's dialogs if dialogUtil is not null.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import app.callbacks.ConfirmCallback

/**
 * 开关监听类
 * @property activity CameraAlertSettingActivity
 */
class CameraAlertSwitchDialogListener constructor(
    private val activity: CameraAlertSettingActivity,
) : ConfirmCallback {

    override fun onLeftClick() {
        activity.dataBinding.detectionAlarmLayout.aiAlarmRoot.setChecked(false)
        activity.dialogUtil?.dismissAll()
    }

    override fun onRightClick() {
        activity.dataBinding.detectionAlarmLayout.aiAlarmRoot.setChecked(true)
        activity.dialogUtil?.dismissAll()
    }

}
