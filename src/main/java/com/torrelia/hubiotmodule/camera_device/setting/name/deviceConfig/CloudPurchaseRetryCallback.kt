/*
 * Receives the outcome of the payment failure alarm on the first purchase path. An order resumes
 * the coroutine with it, and cancel unticks the cloud option and resumes with null. An error opens
 * the payment failure dialog with CloudPurchaseDialogCallback and carries the error code along for
 * later reporting.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean
import taldelia.PayResultCallback2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CloudPurchaseRetryCallback(
    private val activity: AddedNewDeviceConfigActivity,
    private val continuation: CancellableContinuation<SuborderRespData?>,
    private val bean: PayInfoBean?
) : PayResultCallback2 {
    override fun onCancel(payInfoBean: PayInfoBean?) {
        activity.setOpenCloudNotSelect()
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun handleOrderData(result: SuborderRespData?) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }

    override fun onError(code: Int) {
        activity.buyCloudDialogManager?.showPaymentFailureDialog(activity, bean!!,
            CloudPurchaseDialogCallback(activity, bean, continuation, code))
    }
}
