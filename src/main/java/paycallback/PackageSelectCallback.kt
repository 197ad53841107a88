/*
 * Reports a package choice: closed with a possibly null bean, paid with order data, or failed with
 * a code.
 */
package paycallback

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean

/** Outcome of a package selection dialog. */
interface PackageSelectCallback {
    fun onClose(bean: PayInfoBean?)
    fun onPaySuccess(bean: PayInfoBean, data: SuborderRespData)
    fun onPayFailed(errorCode: Int)
}
