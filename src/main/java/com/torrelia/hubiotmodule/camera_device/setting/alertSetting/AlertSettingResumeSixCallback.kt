/*
 * Bridges an IResultCallback to a suspended coroutine: success resumes the waiting caller with the
 * value 6, and failure resumes it with an Exception instead.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 协程挂起 简单回调类
 * @property continuation CancellableContinuation<Any?>
 */
class AlertSettingResumeSixCallback constructor(
    private val continuation: CancellableContinuation<Any?>,
) : IResultCallback {
    override fun onError(error: Int) {
        // The message is the error code as decimal text, so error 12 reaches the caller as
        // Exception("12").
        continuation.resumeWithException(Exception(error.toString()))
    }

    override fun onSuccess() {
        continuation.resume(6)
    }

}
