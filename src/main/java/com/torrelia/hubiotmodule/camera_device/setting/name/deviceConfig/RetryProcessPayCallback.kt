/*
 * Starts the retry payment chain with the same flow as ProcessPayCallback, but it hands off to
 * RetryDialogPayCallback. Success resumes with the suborder data. Error 2205 calls
 * haveAlreadyPurchased and resumes with null. Any other error shows the failure alarm and leaves
 * the continuation open for the dialog callbacks.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean
import kotlinx.coroutines.CancellableContinuation
import paycallback.OrderResultCallback

class RetryProcessPayCallback(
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
            // This branch does not resume cont; the callbacks started by the alarm do so later.
            activity.buyCloudDialogManager?.showPaymentFailureAlarm(
                activity,
                bean,
                "setup_btn",
                RetryDialogPayCallback(activity, cont, bean)
            )
        }
    }

}
