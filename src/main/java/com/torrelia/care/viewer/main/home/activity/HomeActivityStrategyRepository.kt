package com.torrelia.care.viewer.main.home.activity

import app.log.Logger
import app.url.ActivityStrategyApi
import app.url.RetrofitClient
import app.url.ServerUrls
import app.util2.NetworkUtils
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.hm.base.HmBaseApplication
import com.hm.base.bean.ActivityStrategyBody
import com.hm.base.bean.ActivityStrategyReq
import kotlin.coroutines.cancellation.CancellationException

class HomeActivityStrategyRepository {

    companion object {
        private const val TAG = "HomeActivityStrategyRepository"
        private const val AD_ID = "1593592778513070"
    }

    suspend fun getStrategy(did: String): ActivityStrategyBody? {
        val user = ZJViewerSdk.getInstance().userInstance
        val userId = user.userId?.trim().orEmpty()
        val deviceId = did.trim()
        if (!user.isLogin || userId.isEmpty()) {
            Logger.info(TAG,"getStrategy skip: user is not logged in")
            return null
        }
        if (deviceId.isEmpty()) {
            Logger.info(TAG,"getStrategy skip: empty DID")
            return null
        }
        if (!NetworkUtils.isNetworkAvailable(HmBaseApplication.getInstance())) {
            Logger.info(TAG,"getStrategy skip: no network")
            return null
        }

        return try {
            val req = ActivityStrategyReq(
                userId,
                AD_ID,
                deviceId
            )

            val response = RetrofitClient.getInstance()
                .createRetrofit(ServerUrls.baseUrl())
                .create(ActivityStrategyApi::class.java)
                .fetchStrategy(req)

            if (!response.isSuccessful) {
                Logger.error(TAG,"getStrategy failed: http=${response.code()}")
                return null
            }

            val body = response.body()
            if (body == null || body.code != "0") {
                Logger.error(TAG,"getStrategy failed: code=${body?.code}")
                return null
            }

            val data = body.data
            if (data == null) {
                Logger.error(TAG,"getStrategy failed: empty BODY")
                return null
            }

            // Skip the strategy when the device already owns one of its target packages
            val matchedPackageIds = findMatchedPackageIds(data.packageIds, deviceId)
            if (matchedPackageIds.isNotEmpty()) {
                Logger.info(TAG,"getStrategy skip: matching purchased package, deviceId=$deviceId, matchedPackageIds=$matchedPackageIds")
                return null
            }
            data
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Logger.error(TAG,"getStrategy exception: ${error.message}")
            null
        }
    }

    fun findMatchedPackageIds(
        targetPackageIds: List<String>,
        did: String
    ): Set<String> {
        val targetIds = targetPackageIds
            .asSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toSet()

        if (targetIds.isEmpty() || did.isBlank()) {
            return emptySet()
        }

        val purchasedPackageIds = CloudChargePackageManager.getInstance()
            .getChargePackages(did, false)
            .asSequence()
            .map { it.packageId.toString() }
            .toSet()
        Logger.trace(TAG,"findMatchedPackageIds purchasedPackageIds：$purchasedPackageIds")
        return targetIds.intersect(purchasedPackageIds)
    }
}
