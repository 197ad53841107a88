/*
 * Renames the failure dialog's actions: close calls onCancel, continue calls onPayRetry,
 * see-other-offers calls onSelectPackage.
 */
package taldelia

import com.torrelia.framwork.network.model.PayInfoBean

interface PaymentFailureCallback : paycallback.PaymentFailureCallback {
    fun onCancel(payInfoBean: PayInfoBean?)
    fun onPayRetry()
    fun onSelectPackage()

    override fun onClose(bean: PayInfoBean) = onCancel(bean)
    override fun onContinuePay() = onPayRetry()
    override fun onSeeOtherOffers() = onSelectPackage()
}
