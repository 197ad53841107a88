/*
 * Claims a coupon and loads the first usable coupon from the backend, running each blocking
 * Retrofit call on the IO dispatcher inside a suspend function. Both entry points check isEligible
 * first, then run the call synchronously. A non-success HTTP status, a null body or a body whose
 * isSuccess is false counts as failure. Any Throwable is caught, so callers get a result value
 * instead of an exception.
 */
package com.torrelia.care.viewer.main.home.coupon

import api.ApiUrls
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.hm.base.HmBaseApplication
import com.torrelia.care.network.bean.CouponCard
import com.torrelia.care.network.bean.CouponCardListReq
import com.torrelia.care.network.bean.CouponCardListResp
import com.torrelia.care.network.bean.CouponClaimReq
import com.torrelia.care.network.bean.CouponClaimResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.Logger
import net.RetrofitClient
import app.util2.NetworkUtils

/**
 * 首页优惠券数据访问层。
 *
 * 两个 entry 都遵守同一组前置：登录 + 网络可用；不满足时短路返回，不发请求。
 * loadFirstUsableCoupon() 还负责在客户端筛选出"可使用 + 有效期已开始"的券，并按
 * 券类型、结束时间排序取首张。
 */
class HomeCouponRepository {

    /**
     * Fail carries an empty message for eligibility, HTTP, body and exception failures; only the
     * final else branch passes the server's errMsg.
     */
    sealed class ClaimResult {
        data class Success(val couponCode: String) : ClaimResult()
        object ExistingUnused : ClaimResult()
        data class Fail(val errMsg: String) : ClaimResult()
    }

    /**
     * Checks run in order (login, non-blank token, network), and the first one that fails returns
     * false without trying the rest.
     */
    private fun isEligible(): Boolean {
        val user = ZJViewerSdk.getInstance().getUserInstance()
        if (!user.isLogin) return false
        val token = user.getUserToken()
        if (token.isNullOrBlank()) return false
        if (!NetworkUtils.isNetworkAvailable(HmBaseApplication.getInstance())) return false
        return true
    }

    /**
     * execute() blocks the calling thread, which is why the whole call is wrapped in
     * withContext(Dispatchers.IO).
     */
    suspend fun claim(couponId: String): ClaimResult = withContext(Dispatchers.IO) {
        if (!isEligible()) {
            return@withContext ClaimResult.Fail("")
        }
        try {
            val response = RetrofitClient.getInstance().api()
                .claimCoupon(ApiUrls.couponClaimUrl(), CouponClaimReq.create(couponId))
                .execute()
            if (!response.isSuccessful) {
                Logger.error(TAG, "claim failed: http=${response.code()}")
                return@withContext ClaimResult.Fail("")
            }
            val body: CouponClaimResp? = response.body()
            if (body == null || !body.isSuccess) {
                Logger.error(TAG, "claim failed: code=${body?.code}")
                return@withContext ClaimResult.Fail("")
            }
            val data = body.data ?: return@withContext ClaimResult.Fail("")
            // isExistUnused is tested before isClaimSuccess, so a response with both flags set
            // yields ExistingUnused rather than Success.
            when {
                data.isExistUnused -> ClaimResult.ExistingUnused.also {
                    Logger.info(TAG, "claim exist unused coupon, couponId=${data.couponId}")
                }
                data.isClaimSuccess -> ClaimResult.Success(data.code)
                else -> ClaimResult.Fail(data.errMsg)
            }
        } catch (exception: Throwable) {
            Logger.error(TAG, "claim exception: ${exception.message}")
            ClaimResult.Fail("")
        }
    }

    suspend fun loadFirstUsableCoupon(): CouponCard? = withContext(Dispatchers.IO) {
        if (!isEligible()) {
            Logger.info(TAG, "loadFirstUsableCoupon skip: precondition not satisfied")
            return@withContext null
        }
        try {
            val response = RetrofitClient.getInstance().api()
                .queryCouponList(ApiUrls.couponListUrl(), CouponCardListReq.create())
                .execute()
            if (!response.isSuccessful) {
                Logger.error(TAG, "loadFirstUsableCoupon failed: http=${response.code()}")
                return@withContext null
            }
            val body: CouponCardListResp? = response.body()
            if (body == null || !body.isSuccess) {
                Logger.error(TAG, "loadFirstUsableCoupon failed: code=${body?.code}")
                return@withContext null
            }
            // A null data or null list becomes an empty sequence, so the result is null. Example:
            // (type 1, end 500), (type 1, end 300), (type 2, end 100) picks (type 1, end 300),
            // because type is compared first and endTime ascending only breaks ties.
            body.data?.coupons.orEmpty()
                .asSequence()
                .filter { it.isUsable && it.isValidityStarted }
                .sortedWith(compareBy({ it.couponType }, { it.endTime }))
                .firstOrNull()
        } catch (exception: Throwable) {
            Logger.error(TAG, "loadFirstUsableCoupon exception: ${exception.message}")
            null
        }
    }

    /**
     * TAG labels every log line this class writes.
     */
    companion object {
        private const val TAG = "HomeCouponRepository"
    }
}
