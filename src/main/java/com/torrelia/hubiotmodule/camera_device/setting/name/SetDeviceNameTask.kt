/*
 * After an earlier request succeeds, sends the device its timezone, its offset and the current
 * name, then reports the outcome to a waiting coroutine.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import app.util2.DateTimeSelector
import com.torrelia.framwork.manager.DeviceManager
import app.callbacks.SimpleResultCallback
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * 设置设备别名任务
 */
class SetDeviceNameTask(
    private val activity: BaseNamingActivity,
    private val nameRef: Ref.ObjectRef<String>,
    private val continuation: Continuation<Int>,
) : SimpleResultCallback() {
    override fun onSucceeded() {
        val selector = DateTimeSelector(activity)
        val timezone = selector.getRegion() + " " + selector.getOffsetText()
        // The name is read from nameRef at call time. Because the continuation is typed
        // Continuation<Int>, the callback resumes with 2 on success or throws Exception("1").
        DeviceManager.getInstance().setZoneAndTimeByType(
            activity.mDeviceId,
            true,
            timezone,
            activity.getTimezoneRawOffset(),
            nameRef.element,
            false, DeviceNameResultCallback(continuation)
        )
    }
}
