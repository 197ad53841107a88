/*
 * Runs after a preceding step succeeds. It builds a label from the local zone offset text and the
 * area name, joined by a space. It then asks the device manager to set the activity device's zone
 * and time, and TimeZoneResultCallback resumes the shared continuation.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import app.callbacks.SimpleResultCallback
import app.util2.DateTimeSelector
import com.torrelia.framwork.manager.DeviceManager
import kotlinx.coroutines.CancellableContinuation

class TimeZoneSyncCallback(
    private val activity: DeviceNamingActivity,
    private val continuation: CancellableContinuation<Int>
) : SimpleResultCallback() {
    override fun onSucceeded() {
        val zoneManager = DateTimeSelector(activity)
        val zoneOffsetText: String =
            zoneManager.getZoneOffsetText() + " " + zoneManager.getZoneAreaName()
        DeviceManager.getInstance().setZoneAndTimeByType(
            activity.mDeviceId, true,
            zoneOffsetText,
            activity.timezoneRawOffset,
            activity.timezoneArea, false,
            TimeZoneResultCallback(continuation)
        )
    }
}
