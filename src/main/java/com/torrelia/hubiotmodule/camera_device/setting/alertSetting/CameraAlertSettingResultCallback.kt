/*
 * Receives the outcome of saving alarm settings. Only when showResult is true does it call
 * dismissDialog and show a toast; when showResult is false, both outcomes are ignored.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.content.Intent
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.hubiotmodule.R

/**
 * 设置项一系统设置完成后的回调
 * @property showResult Boolean
 * @property activity CameraAlertSettingActivity
 */
class CameraAlertSettingResultCallback constructor(
    private val showResult: Boolean,
    private val activity: CameraAlertSettingActivity,
) : IResultCallback {
    override fun onError(error: Int) {
        if (showResult) {
            activity.dismissDialog()
            activity.showFaildToast(R.string.operate_dac_failed_tips)
        }
    }

    override fun onSuccess() {
        if (showResult) {
            activity.dismissDialog()
            activity.showSuccessToast(R.string.warnning_save_successfully)
            val intent = Intent()
            // The extra is true when either motion or human detection is on in deviceDetectEntity;
            // a null entity gives false.
            intent.putExtra(
                "intent_alarm_statu",
                (activity.deviceDetectEntity?.isMotionOpen == true || activity.deviceDetectEntity?.isHumanOpen == true),
            )
            // Result code 1030 lets the screen that started this one read the flag after finish
            // closes this activity.
            activity.setResult(
                1030,
                intent,
            )
            activity.finish()
        }
    }
}
