/*
 * Handles the retry chain like DialogPayCallback does. Suborder data resumes the continuation with
 * it, and a cancel unsets the cloud option and resumes with null. An error shows the payment
 * failure dialog with a RetryCloudDialogCallback that carries that error code and the same
 * continuation.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean
import kotlinx.coroutines.CancellableContinuation
import xb.PayResultCallback2

class RetryDialogPayCallback(
    private val activity: AddedOemDeviceConfigActivity,
    private val cont: CancellableContinuation<Any?>,
    private val bean: PayInfoBean?
): PayResultCallback2 {
    override fun onError(errorCode: Int) {
        activity.buyCloudDialogManager?.showPaymentFailureDialog(
            activity,
            bean!!,
            RetryCloudDialogCallback(activity, bean, cont, errorCode)
        )
    }

    override fun onCancel(bean: PayInfoBean) {
        activity.setOpenCloudNotSelect()
        if (cont.isActive) cont.resumeWith(Result.success(null))
    }

    override fun handleSuborderResp(resp: SuborderRespData) {
        if (cont.isActive) cont.resumeWith(Result.success(resp))
    }

}
