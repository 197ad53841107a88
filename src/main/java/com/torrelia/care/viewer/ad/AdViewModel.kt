/*
 * Fetches app domain settings and the ad list from the server through static entry points on one
 * shared coroutine scope, switching to the IO dispatcher for network work. fetchAdList first fills
 * memory from local storage, then requests the list only when AdManager's login-request flag is
 * set, clearing it first; reset sets it again so the next fetch asks the server. A successful ad
 * response is always written to local storage but goes into memory only when memory holds no ads,
 * so cached ads win over fresh ones. Domain settings reach AppDomainStore only on success; on
 * failure the stored copy is kept.
 */
package com.torrelia.care.viewer.ad

import androidx.lifecycle.ViewModel
import app.core.AppDomainStore
import app.log.Logger
import app.url.ActivityStrategyApi
import app.url.RetrofitClient
import app.url.ServerUrls
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.HmBaseApplication
import com.hm.base.bean.AppDomainConfigInfo
import com.hm.bean.BaseRequestAdRootData
import com.hm.bean.model.AdListDataBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Instances hold no state; all work runs through companion members, so no call is tied to a
 * ViewModel lifecycle.
 */
class AdViewModel : ViewModel() {
    private val tag = "AdViewModel"

    companion object {
        /**
         * On failure data is a default AdListDataBean, which doFetchAdList never reads because it
         * checks success first.
         */
        private data class AdListRequestResult(
            val success: Boolean,
            val data: AdListDataBean = AdListDataBean()
        )

        /**
         * Owned by the companion and never cancelled; SupervisorJob keeps one failed launch from
         * cancelling the others, and Main.immediate starts the coroutine at once when called on
         * the main thread.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        @JvmStatic
        fun fetchAppDomains() {
            Logger.info("AdViewModel", "fetchAppDomains start")
            scope.launch { doFetchAppDomains() }
        }

        private suspend fun doFetchAppDomains() {
            try {
                // Null means HTTP failure, an empty body or a rejected business code; exceptions
                // thrown by the call itself land in the catch below.
                val config = requestAppDomainsOnIo()
                if (config != null) {
                    AppDomainStore.saveConfig(config)
                    Logger.info("AdViewModel", "fetchAppDomains success, v3WebRouterEmpty=${config.shoppingMallUrl.isNullOrBlank()}")
                } else {
                    Logger.info("AdViewModel", "fetchAppDomains skipped or failed, keep existing cache")
                }
            } catch (e: Exception) {
                Logger.info("AdViewModel", "fetchAppDomains error: ${e.message}")
            }
        }

        /** Lets the next fetchAdList ask the server again (after a new sign-in). */
        @JvmStatic
        fun reset() {
            AdManager.setLoginRequest(true)
        }

        @JvmStatic
        fun fetchAdList() {
            Logger.info("AdViewModel", "fetchAdList start")
            // Restoring before the flag check fills memory from disk even when the server request
            // is skipped.
            restoreAdListFromLocal()
            if (!AdManager.isLoginRequest()) {
                Logger.info("AdViewModel", "fetchAdList skip, already requested")
                return
            }
            // The flag is cleared before launching, so a second call made while this request runs
            // is skipped.
            AdManager.setLoginRequest(false)
            scope.launch { doFetchAdList() }
        }

        private suspend fun doFetchAdList() {
            val requestResult: AdListRequestResult = try {
                Logger.info("AdViewModel", "doFetchAdList start")
                requestAdListOnIo()
            } catch (e: Exception) {
                Logger.info("AdViewModel", "fetchAdList error=${e.javaClass.simpleName}, keep current strategy")
                // restoreAdListFromLocal changes nothing when memory already has ads.
                restoreAdListFromLocal()
                return
            }

            try {
                if (!requestResult.success) {
                    Logger.info("AdViewModel", "getAdList response invalid, keep current strategy")
                    restoreAdListFromLocal()
                    return
                }

                val listData = requestResult.data
                Logger.info("AdViewModel", "getAdList success, size=${listData.adList.size}")
                // Runs before the memory check, so an empty list from the server is stored too.
                AdManager.cacheAdListToLocal(listData)

                // Keep cache-first strategy: do not override valid cached ads.
                // Only populate memory when there is no valid ad in memory yet.
                if (AdManager.isAdListEmpty()) {
                    // With empty memory and an empty response, memory stays empty until a later
                    // restore or fetch.
                    if (listData.adList.isEmpty()) {
                        Logger.info("AdViewModel", "getAdList response empty, keep empty strategy")
                    } else {
                        AdManager.cacheAdListData(listData)
                    }
                } else {
                    Logger.info("AdViewModel", "cachedAdListData is not empty, skip memory update")
                }
            } catch (e: Exception) {
                Logger.info("AdViewModel", "fetchAdList error=${e.javaClass.simpleName}, keep current strategy")
                restoreAdListFromLocal()
            }
        }

        private suspend fun requestAdListOnIo(): AdListRequestResult = withContext(Dispatchers.IO) {
            // The uid is read up to three times with 3000 ms between reads, so at most two waits
            // (6000 ms) pass before giving up; there is no wait after the last read.
            var uid = ""
            // uid 可能为空，延迟重试 3 次（每次 3000ms）
            val maxRetry = 3
            val intervalMs = 3000L
            for (attempt in 1..maxRetry) {
                uid = try {
                    // A null userId and an exception both count as an empty uid, which triggers
                    // the next retry.
                    ZJViewerSdk.getInstance().userInstance.userId ?: ""
                } catch (e: Exception) {
                    ""
                }
                if (uid.isNotEmpty()) break
                Logger.info("AdViewModel", "uid is empty, retry $attempt/$maxRetry after ${intervalMs}ms")
                if (attempt < maxRetry) {
                    delay(intervalMs)
                }
            }
            if (uid.isEmpty()) {
                Logger.info("AdViewModel", "uid is still empty after $maxRetry retries, abort request")
                return@withContext AdListRequestResult(success = false)
            }
            // Country here always comes from getCurCountry, while the domain request tries
            // getCountryID first.
            val countryCode = ZJUtil.getCurCountry()
            Logger.info("AdViewModel", "requestAdListFromServer countryCode=$countryCode")
            val rootData = BaseRequestAdRootData(
                appId = "YOUR_APP_ID",
                companyId = "YOUR_COMPANY_ID",
                uid = uid,
                appVersion = "2.9.45",
                countryId = countryCode
            )
            // A Retrofit service is built for each request from the base URL current at that
            // moment.
            val api = RetrofitClient.getInstance()
                .createRetrofit(ServerUrls.getBaseUrl())
                .create(ActivityStrategyApi::class.java)
            requestAdListFromServer(api, rootData)
        }

        private suspend fun requestAdListFromServer(api: ActivityStrategyApi, rootData: BaseRequestAdRootData): AdListRequestResult {
            return try {
                val response = api.getAdList(rootData)
                Logger.info("AdViewModel", "getAdList isSuccessful=${response.isSuccessful}")
                val body = response.body()
                // Success needs HTTP success, a body and business code "0"; anything else gives
                // success=false, which makes doFetchAdList fall back to a local restore.
                if (response.isSuccessful && body != null && body.code == "0") {
                    AdListRequestResult(success = true, data = body.data)
                } else {
                    AdListRequestResult(success = false)
                }
            } catch (e: Exception) {
                // Network exceptions become a failed result here, so the first catch in
                // doFetchAdList only sees errors from the uid lookup or setup.
                Logger.info("AdViewModel", "getAdList request error=${e.javaClass.simpleName}")
                AdListRequestResult(success = false)
            }
        }

        private suspend fun requestAppDomainsOnIo(): AppDomainConfigInfo? = withContext(Dispatchers.IO) {
            // Unlike the ad request there is no retry, and an empty uid is sent as it is.
            val uid = try {
                ZJViewerSdk.getInstance().userInstance.userId ?: ""
            } catch (e: Exception) { "" }
            // Falls back to getCurCountry only when getCountryID throws.
            val countryId = try {
                val cid = ZJUtil.getCountryID(HmBaseApplication.getInstance())
                cid.toString()
            } catch (e: Exception) {
                ZJUtil.getCurCountry()
            }
            val headers = hashMapOf(
                "CompanyID" to "YOUR_COMPANY_ID",
                "AppID" to "YOUR_APP_ID",
                "CountryID" to countryId,
                "UID" to uid
            )
            val api = RetrofitClient.getInstance()
                .createRetrofit(ServerUrls.getBaseUrl())
                .create(ActivityStrategyApi::class.java)
            val response = api.getAppDomains(headers)
            Logger.info("AdViewModel", "getAppDomains isSuccessful=${response.isSuccessful}")
            if (!response.isSuccessful) return@withContext null
            val resp = response.body() ?: return@withContext null
            // A blank code counts as success; for example " 1000 " passes after trimming, while
            // "500" returns null and keeps the stored settings.
            val businessCode = resp.code.trim()
            if (businessCode.isNotEmpty() && businessCode != "1000") {
                Logger.info("AdViewModel", "getAppDomains business code=$businessCode")
                return@withContext null
            }
            // A response without data still yields a non-null default config, which
            // doFetchAppDomains then saves.
            resp.data ?: AppDomainConfigInfo()
        }

        /**
         * Fills memory from local storage only when memory is empty and the stored list has at
         * least one ad.
         */
        private fun restoreAdListFromLocal() {
            if (!AdManager.isAdListEmpty()) {
                Logger.info("AdViewModel", "cachedAdListData is not empty, skip local restore")
                return
            }
            val localAdList = AdManager.getAdListFromLocal()
            if (localAdList != null && localAdList.adList.isNotEmpty()) {
                Logger.info("AdViewModel", "restoreAdListFromLocal size=${localAdList.adList.size}")
                AdManager.cacheAdListData(localAdList)
            } else {
                Logger.info("AdViewModel", "restoreAdListFromLocal no usable cache, use empty strategy")
            }
        }
    }
}
