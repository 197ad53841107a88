/*
 * Adapts an SDK result callback to a coroutine. Success resumes with 2, and an error fails the
 * continuation with an exception whose message is the error code.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ErrorCodeResultCallback(
    private val continuation: CancellableContinuation<Int>
) : IResultCallback {
    override fun onError(errorCode: Int) {
        continuation.resumeWithException(Exception("$errorCode"))
    }

    override fun onSuccess() {
        continuation.resume(2)
    }
}
