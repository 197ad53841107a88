package com.torrelia.hubiotmodule.camera_device.viewModel

import com.evlevio.smarthome.viewer.callback.IResultCallback

/**
 * Result of saving a camera's privacy areas: success tells the screen through a DeviceEvent for
 * the device; a failure sends a DeviceEvent with no device.
 */
class SaveAreaCallback(
    private val viewModel: MultAreaSettingViewModel,
    private val deviceId: String?
) : IResultCallback {
    override fun onSuccess() {
        viewModel.sendEvent(ViewEvent.DeviceEvent(deviceId))
    }

    override fun onError(errorCode: Int) {
        viewModel.sendEvent(ViewEvent.DeviceEvent(null))
    }
}
