/*
 * Request and response bodies of the coupon list query; the request is filled from the SDK's
 * current user.
 */
package com.torrelia.care.network.bean

import com.evlevio.smarthome.viewer.api.ZJViewerSdk

/** Query of the signed-in user's coupons. */
data class CouponCardListReq(val uid: String, val token: String) {
    companion object {
        fun create(): CouponCardListReq {
            val user = ZJViewerSdk.getInstance().userInstance
            // A null user id or token becomes an empty string instead of failing.
            return CouponCardListReq(user.userId ?: "", user.userToken ?: "")
        }
    }
}

data class CouponCardListResp(val code: String = "", val data: Data? = null) {
    /**
     * Only the exact string "1000" counts as success, and data may still be null then.
     */
    val isSuccess: Boolean get() = code == "1000"

    data class Data(val coupons: List<CouponCard>? = null)
}
