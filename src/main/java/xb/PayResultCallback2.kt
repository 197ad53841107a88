/*
 * Routes paycallback.PayResultCallback2 to onCancel and handleSuborderResp; a null close bean is
 * replaced by a new PayInfoBean, and a request for another payment does nothing.
 */
package xb

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean

interface PayResultCallback2 : paycallback.PayResultCallback2 {
    fun onCancel(bean: PayInfoBean)
    fun handleSuborderResp(resp: SuborderRespData)

    override fun onSuccess(data: SuborderRespData) = handleSuborderResp(data)
    override fun onOtherPayRequired(payInfoBean: PayInfoBean) {}
    override fun onClose(payInfoBean: PayInfoBean?) = onCancel(payInfoBean ?: PayInfoBean())
}
