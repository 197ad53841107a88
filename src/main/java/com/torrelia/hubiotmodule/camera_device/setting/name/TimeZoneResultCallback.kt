/*
 * Adapts an SDK result callback to a coroutine. Success resumes with 2, while any error fails with
 * an exception whose message is "1", dropping the actual code.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class TimeZoneResultCallback(
    private val continuation: CancellableContinuation<Int>
) : IResultCallback {
    override fun onError(errorCode: Int) {
        continuation.resumeWithException(Exception("1"))
    }

    override fun onSuccess() {
        continuation.resume(2)
    }
}
