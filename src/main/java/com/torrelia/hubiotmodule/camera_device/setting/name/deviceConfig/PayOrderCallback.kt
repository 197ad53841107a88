/*
 * Ends the pay branch of the payment failure dialog. A successful order resumes the continuation
 * with its suborder data. An error is reported, the cloud option is unset, and the continuation
 * resumes with null rather than failing.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.care.pay.model.SuborderRespData
import kotlinx.coroutines.CancellableContinuation
import paycallback.OrderResultCallback

class PayOrderCallback(
    private val cont: CancellableContinuation<Any?>,
    private val activity: AddedOemDeviceConfigActivity,
) : OrderResultCallback<SuborderRespData> {
    override fun onSuccess(resp: SuborderRespData) {
        if (cont.isActive) cont.resumeWith(Result.success(resp))
    }

    override fun onError(errorCode: Int) {
        activity.cloudServicePayError(errorCode)
        activity.setOpenCloudNotSelect()
        if (cont.isActive) cont.resumeWith(Result.success(null))
    }
}
