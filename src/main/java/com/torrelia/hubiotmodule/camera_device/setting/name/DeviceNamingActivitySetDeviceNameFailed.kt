/*
 * Shows the device-name save-failed toast on the naming activity.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.torrelia.hubiotmodule.R

internal fun DeviceNamingActivity.showDeviceNameSaveFailed() {
    showFaildToast(R.string.device_name_save_failed)
}
