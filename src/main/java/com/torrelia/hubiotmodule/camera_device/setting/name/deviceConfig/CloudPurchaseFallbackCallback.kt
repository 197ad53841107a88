/*
 * Handles results the same way as CloudPurchaseCallback, but on the fallback purchase path.
 * Success resumes the coroutine with the order, and code 2205 calls haveAlreadyPurchased and
 * resumes with null. Other errors open the payment failure alarm, whose answers flow through the
 * Fallback retry, dialog, order and package callbacks instead of the non-fallback ones.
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
class CloudPurchaseFallbackCallback(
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
            activity.buyCloudDialogManager?.showPaymentFailureAlarm(
                activity, bean,
                "setup_btn",
                CloudPurchaseFallbackRetryCallback(activity, continuation, bean)
            )
        }
    }
}
