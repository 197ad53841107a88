package com.torrelia.hubiotmodule.camera_device.setting.name

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Success resumes with 2; any failure throws Exception "1", and the SDK code is lost.
 */
class DeviceNameResultCallback(
    private val continuation: Continuation<Int>
) : IResultCallback {
    override fun onError(code: Int) {
        continuation.resumeWithException(Exception("1"))
    }

    override fun onSuccess() {
        continuation.resume(2)
    }
}
