/*
 * Renames the failure dialog's three choices: close goes to onCancel with its bean, continue to
 * onPay, other offers to onSelectPackage.
 */
package xb

import com.torrelia.framwork.network.model.PayInfoBean

interface PaymentFailureCallback : paycallback.PaymentFailureCallback {
    fun onCancel(bean: PayInfoBean)
    fun onPay()
    fun onSelectPackage()

    override fun onClose(bean: PayInfoBean) = onCancel(bean)
    override fun onContinuePay() = onPay()
    override fun onSeeOtherOffers() = onSelectPackage()
}
