/*
 * Completes the waiting coroutine with the order produced by a retry from the payment failure
 * dialog. An error here reports the code, unticks the cloud option and resumes with null instead
 * of retrying again.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.care.pay.model.SuborderRespData
import paycallback.OrderResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CloudOrderCallback(
    private val continuation: CancellableContinuation<SuborderRespData?>,
    private val activity: AddedNewDeviceConfigActivity
) : OrderResultCallback<SuborderRespData?> {
    override fun onSuccess(result: SuborderRespData?) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }

    override fun onError(code: Int) {
            activity.cloudServicePayError(code)
            activity.setOpenCloudNotSelect()
            // Skips the resume if the continuation was already resumed or cancelled.
            if (continuation.isActive) {
                continuation.resume(null)
            }
    }
}
