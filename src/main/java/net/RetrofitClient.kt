/*
 * Gives one shared CouponApi for claiming coupons and listing coupon cards. The companion builds
 * the single client lazily, and its api is created on first use from the Retrofit that
 * RetrofitHelper makes for the "BaseUrl" key. Each call passes its URL through @Url, which
 * Retrofit resolves against that base.
 */
package net

import com.torrelia.care.network.bean.CouponCardListReq
import com.torrelia.care.network.bean.CouponCardListResp
import com.torrelia.care.network.bean.CouponClaimReq
import com.torrelia.care.network.bean.CouponClaimResp
import com.torrelia.framwork.manager.RetrofitHelper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Retrofit access to the coupon endpoints (full URLs per call). */
class RetrofitClient private constructor() {
    interface CouponApi {
        @POST
        fun claimCoupon(@Url url: String, @Body req: CouponClaimReq): Call<CouponClaimResp>

        @POST
        fun queryCouponList(@Url url: String, @Body req: CouponCardListReq): Call<CouponCardListResp>
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create one proxy.
     */
    private val api: CouponApi by lazy {
        RetrofitHelper.getInstance().createRetrofitForKey("BaseUrl").create(CouponApi::class.java)
    }

    fun api(): CouponApi = api

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { RetrofitClient() }

        @JvmStatic
        fun getInstance(): RetrofitClient = instance
    }
}
