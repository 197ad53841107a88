/*
 * Receives the outcome of the fallback payment failure alarm. A created order resumes the
 * coroutine with it, and cancel unticks the cloud option and resumes with null. An error escalates
 * to the payment failure dialog through CloudPurchaseFallbackDialogCallback, leaving the coroutine
 * suspended until that dialog resolves.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean
import taldelia.PayResultCallback2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CloudPurchaseFallbackRetryCallback(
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
        // bean must be non-null here, or !! throws.
        activity.buyCloudDialogManager?.showPaymentFailureDialog(activity, bean!!,
            CloudPurchaseFallbackDialogCallback(activity, bean, continuation, code))
    }
}
