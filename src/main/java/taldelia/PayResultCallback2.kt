/*
 * Routes the shared payment-result callbacks: success hands its order data to handleOrderData, and
 * close goes to onCancel.
 */
package taldelia

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean

interface PayResultCallback2 : paycallback.PayResultCallback2 {
    fun onCancel(payInfoBean: PayInfoBean?)
    fun handleOrderData(result: SuborderRespData?)

    override fun onSuccess(data: SuborderRespData) = handleOrderData(data)
    /**
     * A request to pay another way is ignored here.
     */
    override fun onOtherPayRequired(payInfoBean: PayInfoBean) {}
    override fun onClose(payInfoBean: PayInfoBean?) = onCancel(payInfoBean)
}
