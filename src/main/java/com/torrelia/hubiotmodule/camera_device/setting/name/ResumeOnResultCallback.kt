/*
 * Resumes a waiting coroutine with 0 on success, and makes it throw Exception("0") on any error,
 * whatever the code.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 协程通知回调
 */
class ResumeOnResultCallback(
    private val continuation: Continuation<Int>
) : IResultCallback {
    override fun onSuccess() {
        continuation.resume(0)
    }

    override fun onError(code: Int) {
        continuation.resumeWithException(Exception("0"))
    }
}
