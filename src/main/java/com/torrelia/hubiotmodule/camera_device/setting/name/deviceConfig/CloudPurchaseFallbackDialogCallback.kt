/*
 * Acts on the payment failure dialog on the fallback path. Cancel unticks the cloud option and
 * resumes with null. Retry pays again for the same bean and reports to CloudFallbackOrderCallback.
 * Picking another package opens the exclusive package dialog with
 * CloudFallbackPackageSelectCallback. The same continuation is passed along, so whichever branch
 * runs completes the original suspension.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean
import taldelia.PaymentFailureCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CloudPurchaseFallbackDialogCallback(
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
        activity.buyCloudDialogManager?.payCloudPackageWithScene(
            activity.deviceId!!,
            activity.buyCloudDialogManager?.payType ?: "", bean!!,
            CloudFallbackOrderCallback(continuation, activity),
            "setup_btn"
        )
    }

    override fun onSelectPackage() {
        // 显示放关套餐弹窗
        activity.buyCloudDialogManager?.showNewDeviceExclusiveDialog(
            activity,
            activity.mCloudGoods,
            CloudFallbackPackageSelectCallback(activity, continuation, code),
            "setup_btn"
        )
    }
}
