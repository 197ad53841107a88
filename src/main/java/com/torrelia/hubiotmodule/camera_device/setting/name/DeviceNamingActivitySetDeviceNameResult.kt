/*
 * Ends a device-name save. Dialogs are dismissed and devices without 4G support post two event-bus
 * messages. A successful request then hands the new name and device id back as the activity result
 * and closes.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import android.content.Intent
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.torrelia.hubiotmodule.R
import org.greenrobot.eventbus.EventBus
import app.events.EventMessage

internal fun DeviceNamingActivity.handleDeviceNameSaveResult(
    deviceInfo: DeviceBean,
    isRequestSuccess: Boolean
) {
    dialogUtil?.dismissAll()
    if (!deviceInfo.isSupport4G) {
        EventBus.getDefault()
            .post(EventMessage(1000, mDeviceId))
        EventBus.getDefault()
            .post(EventMessage(1022))
    }
    if (isRequestSuccess) {
        showSuccessToast(R.string.warnning_save_successfully)
        // The main-screen return happens only while adding a device with isNotGotoMian false, and
        // the result is still set afterwards.
        if (isAddDevice && !isNotGotoMian) {
            backToMainActivity()
        }
        val intent = Intent()
        intent.putExtra("device_name", deviceName)
        intent.putExtra("deviceId", mDeviceId)
        setResult(DeviceNamingActivity.resultCode(), intent)
        finish()
    } else {
        showFaildToast(R.string.save_faild)
    }
}
