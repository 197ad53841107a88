/*
 * Handles the user's choice in the payment failure dialog during setup, keeping one suspended
 * continuation alive across dialogs. Choosing a package or paying passes cont to a new callback,
 * which resumes it later. Cancelling unsets the cloud option and resumes it with null at once.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.framwork.network.model.PayInfoBean
import kotlinx.coroutines.CancellableContinuation
import xb.PaymentFailureCallback

class CloudDialogCallback(
    private val activity: AddedOemDeviceConfigActivity,
    private val bean: PayInfoBean,
    private val cont: CancellableContinuation<Any?>,
    private val code: Int,
) : PaymentFailureCallback {
    /**
     * Passes code, the error of the failed payment, so PayPackageCallback can report it if package
     * selection fails too.
     */
    override fun onSelectPackage() {
        activity.buyCloudDialogManager?.showNewDeviceExclusiveDialog(
            activity,
            activity.mCloudGoods,
            PayPackageCallback(activity, cont, code),
            "setup_btn"

        )
    }

    override fun onPay() {
        activity.buyCloudDialogManager?.payCloudPackageWithScene(
            activity.deviceId!!,
            activity.buyCloudDialogManager?.payType ?: "",
            bean,
            PayOrderCallback(cont, activity),
            "setup_btn"

        )
    }

    override fun onCancel(bean: PayInfoBean) {
        activity.setOpenCloudNotSelect()
        if (cont.isActive) cont.resumeWith(Result.success(null))
    }

}
