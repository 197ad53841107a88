/*
 * Adapts an IResultCallback to a waiting coroutine, and the constructor chosen fixes the success
 * value and the error message.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class DeviceNameResultCallback private constructor(
    private val continuation: Continuation<Int>,
    private val successValue: Int,
    private val errorText: String
) : IResultCallback {
    /**
     * A plain Continuation resumes with 2 on success and throws Exception("1") on any error.
     */
    constructor(continuation: Continuation<Int>) : this(continuation, 2, "1")

    /**
     * This is the more specific overload, so a CancellableContinuation resumes with 0 or throws
     * Exception("0").
     */
    constructor(continuation: CancellableContinuation<Int>) : this(continuation, 0, "0")

    override fun onError(code: Int) {
        continuation.resumeWithException(Exception(errorText))
    }

    override fun onSuccess() {
        continuation.resume(successValue)
    }
}
