/*
 * Bridges the SDK's device-name save result into a coroutine. On success the continuation resumes
 * with 0; on error it fails with an exception whose message is "0". On error, the entered name is
 * also kept on the bean and in shared preferences under "device_name" plus the device id. On
 * success, a newly added device that the SDK reports as old also gets its zone and time set.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import app.util2.DateUtil2
import app.util2.SharedPrefsHelper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class DeviceNameSaveCallback(
    private val continuation: CancellableContinuation<Int>,
    private val activity: DeviceNamingActivity,
    private val bean: DeviceBean
) : IResultCallback {
    override fun onError(errorCode: Int) {
        // Keep the entered name locally when the server update fails
        bean.deviceName = activity.deviceName
        ZJLog.d(
            "get4GPackage",
            " simCard3 = " + bean.simCard + "   errorCode = " + errorCode
        )
        SharedPrefsHelper.getInstance(activity)
            .putString("device_name" + activity.mDeviceId, activity.deviceName)
        continuation.resumeWithException(Exception("0"))
    }

    override fun onSuccess() {
        // Resuming comes before the zone push, so the caller's result does not depend on the
        // zone-and-time call.
        continuation.resume(0)
        if (activity.isAddDevice) {
            if (ZJViewerSdk.getInstance().oldInstance.isOldDevice(activity.mDeviceId)) {
                // Old devices get their zone and time pushed right after being added (UTC+8 offset in seconds)
                activity.viewerDevice!!.setZoneAndTime(
                    true,
                    DateUtil2.formatNowDateTime(),
                    (8 * 3600),
                    0,
                    null
                )
            }
        }
    }
}
