/*
 * IResultCallback with empty bodies for both outcomes, so any error code passed to onError is
 * dropped.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import com.evlevio.smarthome.viewer.callback.IResultCallback

/**
 * 没有任何传送具体值的对象
 */
class CameraAlertNoOpCallback : IResultCallback {

    override fun onError(error: Int) {

    }

    override fun onSuccess() {

    }

}
