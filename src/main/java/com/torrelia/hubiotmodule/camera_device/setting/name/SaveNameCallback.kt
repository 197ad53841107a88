/*
 * Completes a coroutine that waits on a device-name save, and adds follow-up work for each
 * outcome. On success it resumes with 0, and for an old device that is being added it also sends
 * the current time to the device. On failure it keeps the name locally, then throws.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import app.util2.DateUtil2
import app.util2.SharedPrefsHelper
import com.evlevio.smarthome.viewer.api.IZJViewerDevice
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 保存设备名称
 */
class SaveNameCallback(
    private val continuation: Continuation<Int>,
    private val activity: BaseNamingActivity,
    private val device: IZJViewerDevice?,
    private val bean: DeviceBean,
    private val name: String,
) : IResultCallback {
    override fun onSuccess() {
        // The coroutine resumes before the time call, so it does not wait for setZoneAndTime.
        continuation.resume(0)
        if (activity.isAddDevice && ZJViewerSdk.getInstance().oldInstance.isOldDevice(activity.mDeviceId)) {
            device?.setZoneAndTime(
                true,
                DateUtil2.formatNowDateTime(),
                28800,
                0,
                null
            )
        }
    }

    override fun onError(code: Int) {
        bean.deviceName = name
        ZJLog.d("get4GPackage", " simCard3 = " + bean.simCard + "   errorCode = " + code)
        // The name is stored under "device_name" plus the device id, for example "device_name42"
        // for id 42.
        SharedPrefsHelper.getInstance(activity).put("device_name" + activity.mDeviceId, name)
        continuation.resumeWithException(Exception("0"))
    }
}
