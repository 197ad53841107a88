package paycallback

/** Stages of a payment: order created and pay started, failed, or paid. */
interface PayResultCallback<in T> {
    fun onPayStart(data: T)
    fun onPayFailed(data: T, errorCode: Int)
    fun onSuccess(data: T)
}
