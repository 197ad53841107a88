/*
 * Completes the waiting coroutine from the package selection dialog shown after a payment failure.
 * handleOrderData passes the order through. Cancel or error untick the cloud option and resume
 * with null, so setup continues without cloud service.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean
import taldelia.PackageSelectCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CloudPackageSelectCallback(
    private val activity: AddedNewDeviceConfigActivity,
    private val continuation: CancellableContinuation<SuborderRespData?>,
    private val code: Int
) : PackageSelectCallback {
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

    override fun onError(
        errorCode: Int,
        cloudPackage: PayInfoBean
    ) {
            // Uses the code given to the constructor, which CloudPurchaseDialogCallback carries
            // over from the failed retry, instead of errorCode.
            activity.cloudServicePayError(code)
        activity.setOpenCloudNotSelect()
            if (continuation.isActive) {
                continuation.resume(null)
            }

    }
}
