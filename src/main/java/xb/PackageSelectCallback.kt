/*
 * Turns the generic package-dialog callbacks into three abstract ones: a null close bean becomes a
 * fresh PayInfoBean for onCancel, success forwards only the suborder response, and failure pairs
 * the error code with an empty PayInfoBean.
 */
package xb

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean

/** The package dialog's outcome as the OEM device setup screen takes it. */
interface PackageSelectCallback : paycallback.PackageSelectCallback {
    fun onPayError(errorCode: Int, cloudPackage: PayInfoBean)
    fun onCancel(bean: PayInfoBean)
    fun handleSuborderResp(resp: SuborderRespData)

    override fun onClose(bean: PayInfoBean?) = onCancel(bean ?: PayInfoBean())
    override fun onPaySuccess(bean: PayInfoBean, data: SuborderRespData) = handleSuborderResp(data)
    override fun onPayFailed(errorCode: Int) = onPayError(errorCode, PayInfoBean())
}
