/*
 * Handles the payment failure dialog like CloudDialogCallback, but for the retry chain, which
 * reuses one continuation throughout. Selecting a package uses RetryPayPackageCallback, paying
 * uses RetryPayOrderCallback, and cancel unsets the cloud option and resumes with null.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.framwork.network.model.PayInfoBean
import kotlinx.coroutines.CancellableContinuation
import xb.PaymentFailureCallback

class RetryCloudDialogCallback(    private val activity: AddedOemDeviceConfigActivity,
                                   private val bean: PayInfoBean,
                                   private val cont: CancellableContinuation<Any?>,
                                   private val code: Int
    ): PaymentFailureCallback {
    override fun onSelectPackage() {
        activity.buyCloudDialogManager?.showNewDeviceExclusiveDialog(
            activity,
            activity.mCloudGoods,
            RetryPayPackageCallback(activity, cont, code),
            "setup_btn"

        )    }

    override fun onPay() {
        // payType falls back to an empty string when the manager or its type is null. deviceId
        // must be set, since !! throws otherwise.
        activity.buyCloudDialogManager?.payCloudPackageWithScene(
            activity.deviceId!!,
            activity.buyCloudDialogManager?.payType ?: "",
            bean,
            RetryPayOrderCallback(cont, activity),
            "setup_btn"

        )    }

    override fun onCancel(bean: PayInfoBean) {
        activity.setOpenCloudNotSelect()
        if (cont.isActive) cont.resumeWith(Result.success(null))
    }

}
