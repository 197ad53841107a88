package com.torrelia.hubiotmodule.camera_device.dailog

import com.torrelia.framwork.network.model.PayInfoBean

/** The user chose to pay for a recommended package. */
interface RecommendPayListener {
    fun onPay(payInfoBean: PayInfoBean, payCode: String?, payType: String, orderDid: String, orderDeviceIds: List<String>)
}
