/*
 * Receives the outcome of the payment failure alarm shown by ProcessPayCallback. A suborder
 * response resumes the continuation with it, and a cancel resumes it with null. An error shows the
 * payment failure dialog, whose CloudDialogCallback keeps the same continuation open. The dialog
 * requires bean to be non-null, since !! throws otherwise.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean
import kotlinx.coroutines.CancellableContinuation
import xb.PayResultCallback2

class DialogPayCallback(
    private val activity: AddedOemDeviceConfigActivity,
    private val cont: CancellableContinuation<Any?>,
    private val bean: PayInfoBean?,
) : PayResultCallback2 {
    override fun onError(errorCode: Int) {
        activity.buyCloudDialogManager?.showPaymentFailureDialog(
            activity,
            bean!!,
            CloudDialogCallback(activity, bean, cont, errorCode)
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
