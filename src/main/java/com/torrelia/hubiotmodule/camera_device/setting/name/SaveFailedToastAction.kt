/*
 * Shows the device-name save-failure toast on the given naming activity when run.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.torrelia.hubiotmodule.R

/**
 * 保存失败吐司
 */
internal class SaveFailedToastAction(
    private val activity: BaseNamingActivity,
) {
    fun run() {
        activity.showFaildToast(R.string.device_name_save_failed)
    }
}
