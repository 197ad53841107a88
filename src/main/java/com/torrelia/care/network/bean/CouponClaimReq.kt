package com.torrelia.care.network.bean

import com.evlevio.smarthome.viewer.api.ZJViewerSdk

/** Claims a coupon for the signed-in user. */
data class CouponClaimReq(val uid: String, val token: String, val couponId: String) {
    companion object {
        fun create(couponId: String): CouponClaimReq {
            val user = ZJViewerSdk.getInstance().userInstance
            return CouponClaimReq(user.userId ?: "", user.userToken ?: "", couponId)
        }
    }
}

/** data.status: 1 claimed, 2 the user already holds an unused one; other values fail with errMsg. */
data class CouponClaimResp(val code: String = "", val data: Data? = null) {
    val isSuccess: Boolean get() = code == "1000"

    data class Data(val status: Int = 0, val couponId: String = "", val code: String = "", val errMsg: String = "") {
        val isClaimSuccess: Boolean get() = status == 1
        val isExistUnused: Boolean get() = status == 2
    }
}
