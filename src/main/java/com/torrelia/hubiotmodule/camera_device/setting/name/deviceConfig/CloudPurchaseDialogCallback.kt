/*
 * Acts on the choice made in the payment failure dialog on the first purchase path. Cancel unticks
 * the cloud option and resumes the coroutine with null. Retry pays for the same bean again and
 * reports through CloudOrderCallback. Choosing another package opens the exclusive package dialog,
 * whose result arrives at CloudPackageSelectCallback.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean
import taldelia.PaymentFailureCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CloudPurchaseDialogCallback(
    private val activity: AddedNewDeviceConfigActivity,
    private val bean: PayInfoBean?,
    private val continuation: CancellableContinuation<SuborderRespData?>,
    private val code: Int
) : PaymentFailureCallback {
    override fun onCancel(payInfoBean: PayInfoBean?) {
        activity.setOpenCloudNotSelect()
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onPayRetry() {
        // Requires deviceId and bean to be non-null, or !! throws. The pay type falls back to an
        // empty string.
        activity.buyCloudDialogManager?.payCloudPackageWithScene(
            activity.deviceId!!,
            activity.buyCloudDialogManager?.payType ?: "", bean!!,
            CloudOrderCallback(continuation, activity),
            "setup_btn"
        )
    }

    override fun onSelectPackage() {
        // 显示放关套餐弹窗
        activity.buyCloudDialogManager?.showNewDeviceExclusiveDialog(
            activity,
            activity.mCloudGoods,
            CloudPackageSelectCallback(activity, continuation, code),
            "setup_btn"
        )
    }
}
