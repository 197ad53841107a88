package com.torrelia.hubiotmodule.camera_device.setting.name

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Bridges the SDK callback to a coroutine: success resumes with 0, and any error throws
 * Exception("0"), discarding errorCode.
 */
class DeviceNameResultCallback(
    private val continuation: CancellableContinuation<Int>
) : IResultCallback {
    override fun onError(errorCode: Int) {
        continuation.resumeWithException(Exception("0"))
    }

    override fun onSuccess() {
        continuation.resume(0)
    }
}
