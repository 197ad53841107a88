/*
 * Resumes a waiting coroutine with 2 on success, and on error throws an exception whose message is
 * the error code.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 协程通知回调
 */
class ResumeWithErrorCodeCallback(
    private val continuation: Continuation<Int>
) : IResultCallback {
    override fun onSuccess() {
        continuation.resume(2)
    }

    override fun onError(code: Int) {
        // For example, code -3 makes the suspended call throw with the message "-3".
        continuation.resumeWithException(Exception(code.toString()))
    }
}
