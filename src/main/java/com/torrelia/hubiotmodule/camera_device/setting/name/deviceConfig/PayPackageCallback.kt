/*
 * Ends the package selection branch opened by CloudDialogCallback. It resumes the shared
 * continuation with suborder data on success, and with null on cancel or error.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean
import kotlinx.coroutines.CancellableContinuation
import xb.PackageSelectCallback

class PayPackageCallback(
    private val activity: AddedOemDeviceConfigActivity,
    private val cont: CancellableContinuation<Any?>,
    private val errorCode: Int,
) : PackageSelectCallback {
    override fun onPayError(errorCode: Int, cloudPackage: PayInfoBean) {
        // reports the error code of the original payment failure
        activity.cloudServicePayError(this.errorCode)
        // Both onPayError and onCancel unset the cloud option, but only onPayError reports an
        // error first.
        activity.setOpenCloudNotSelect()
        // The isActive check skips a continuation that is already resumed or cancelled; resuming
        // one twice would throw.
        if (cont.isActive) cont.resumeWith(Result.success(null))
    }

    override fun onCancel(bean: PayInfoBean) {
        activity.setOpenCloudNotSelect()
        if (cont.isActive) cont.resumeWith(Result.success(null))
    }

    override fun handleSuborderResp(resp: SuborderRespData) {
        if (cont.isActive) cont.resumeWith(Result.success(resp))
    }
}
