/*
 * Starts the setup payment chain by receiving the first order result; success resumes the
 * continuation with the suborder data. On error, code 2205 calls haveAlreadyPurchased and resumes
 * with null. Any other code shows the payment failure alarm and hands the still-open continuation
 * to DialogPayCallback.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean
import kotlinx.coroutines.CancellableContinuation
import paycallback.OrderResultCallback

class ProcessPayCallback(
    private val cont: CancellableContinuation<Any?>,
    private val activity: AddedOemDeviceConfigActivity,
    private val bean: PayInfoBean?,
) : OrderResultCallback<SuborderRespData> {
    override fun onSuccess(resp: SuborderRespData) {
        if (cont.isActive) cont.resumeWith(Result.success(resp))
    }

    override fun onError(errorCode: Int) {
        if (errorCode == 2205) {
            activity.haveAlreadyPurchased()
            if (cont.isActive) cont.resumeWith(Result.success(null))
        } else {
            activity.buyCloudDialogManager?.showPaymentFailureAlarm(
                activity,
                bean,
                "setup_btn",
                DialogPayCallback(activity, cont, bean)
            )
        }
    }

}
