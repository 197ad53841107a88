/*
 * Turns the shared package-dialog callbacks into this screen's methods: close goes to onCancel,
 * success to handleOrderData, failure to onError.
 */
package taldelia

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean

/** The package dialog's outcome as the new-device setup screen takes it. */
interface PackageSelectCallback : paycallback.PackageSelectCallback {
    fun onCancel(payInfoBean: PayInfoBean?)
    fun handleOrderData(result: SuborderRespData?)
    fun onError(errorCode: Int, cloudPackage: PayInfoBean)

    override fun onClose(bean: PayInfoBean?) = onCancel(bean)
    override fun onPaySuccess(bean: PayInfoBean, data: SuborderRespData) = handleOrderData(data)
    /**
     * A failure carries no package, so onError gets a fresh empty PayInfoBean.
     */
    override fun onPayFailed(errorCode: Int) = onError(errorCode, PayInfoBean())
}
