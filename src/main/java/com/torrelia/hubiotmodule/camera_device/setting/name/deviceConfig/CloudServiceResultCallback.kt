/*
 * Bridges a result callback to a coroutine: success resumes with 1 and any error resumes with -1,
 * so the caller gets an Int, never an exception.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation

class CloudServiceResultCallback(private val cont: CancellableContinuation<Any?>) : IResultCallback {
    override fun onSuccess() {
        if (cont.isActive) cont.resumeWith(Result.success(1))
    }

    override fun onError(code: Int) {
        if (cont.isActive) cont.resumeWith(Result.success(-1))
    }

}
