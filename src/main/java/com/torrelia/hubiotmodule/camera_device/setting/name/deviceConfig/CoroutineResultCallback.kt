/*
 * Adapts IResultCallback to a suspended coroutine waiting for an Int. Success resumes with 1 and
 * any error with -1, and the error value itself is discarded.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 简单回调，用于异步线程结果
 */
class CoroutineResultCallback(
    private val continuation: CancellableContinuation<Int>
) :
    IResultCallback {
    override fun onError(error: Int) {
        if (continuation.isActive) continuation.resume(-1) // 如果协程已经被取消或完成了，就不再 resume
    }

    override fun onSuccess() {
        if (continuation.isActive) continuation.resume(1)
    }
}
