/*
 * IResultCallback whose success and error handlers both do nothing, so any error code it receives
 * is discarded.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import com.evlevio.smarthome.viewer.callback.IResultCallback

/**
 * 没有任何传送具体值的对象
 */
class CameraAlertEmptyCallback : IResultCallback {

    override fun onError(error: Int) {

    }

    override fun onSuccess() {

    }

}
