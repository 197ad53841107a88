package paycallback

import com.torrelia.framwork.network.model.PayInfoBean

/** Choices of the payment-failed dialog. */
interface PaymentFailureCallback {
    fun onClose(bean: PayInfoBean)
    fun onContinuePay()
    fun onSeeOtherOffers()
}
