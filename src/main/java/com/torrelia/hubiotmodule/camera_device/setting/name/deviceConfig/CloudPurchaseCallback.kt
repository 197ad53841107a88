/*
 * Handles the result of the first purchase attempt for a suspended coroutine. Success resumes it
 * with the order. Code 2205 goes to haveAlreadyPurchased and resumes with null. Any other error
 * opens the payment failure alarm and leaves the coroutine suspended until
 * CloudPurchaseRetryCallback and the callbacks it creates complete it.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean
import paycallback.OrderResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 购买云服务结果
 */
class CloudPurchaseCallback(
    private val continuation: CancellableContinuation<SuborderRespData?>,
    private val activity: AddedNewDeviceConfigActivity,
    private val bean: PayInfoBean?
) : OrderResultCallback<SuborderRespData?> {
    override fun onSuccess(result: SuborderRespData?) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }

    override fun onError(code: Int) {
        if (code == 2205) { // 已经支付过了
            activity.haveAlreadyPurchased()
            if (continuation.isActive) {
                continuation.resume(null)
            }
        } else {
            // The continuation and bean are handed on, so the retry chain finishes this same
            // suspension.
            activity.buyCloudDialogManager?.showPaymentFailureAlarm(
                activity, bean,
                "setup_btn",
                CloudPurchaseRetryCallback(activity, continuation, bean)
            )
        }
    }
}
