/*
 * Caches a PaaS access token and gateway address in SecureMmkv as JSON and returns them as
 * PaasTokenInfo. It refreshes through the viewer SDK when the cached token is missing, near expiry
 * or a refresh is forced. getValidToken checks the cache without locking, then checks again under
 * a Mutex before fetching, so concurrent callers share one refresh. Every cache read, cache save
 * and SDK result is checked with GatewayUrlValidator, and a blocked address clears the cache or
 * gives null. The SDK callback is bridged to a coroutine and saves the new token before resuming.
 */
package com.hm.base.network.paas

import app.core.SecureMmkv
import app.log.Logger
import app.url.GatewayUrlValidator
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IGetPaasAccessTokenCallback
import com.google.gson.Gson
import com.torrelia.care.modelBean.UserPaasTokenBean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

object PaasTokenManager {

    private const val TAG = "PaasTokenManager"
    private const val KEY_TOKEN = "user_paas_token"

    private val mutex = Mutex()
    private val gson = Gson()

    /**
     * Returns null when the SDK reports an error or a blocked address. A token with less than
     * minRemainingSeconds of lifetime left counts as expired.
     */
    suspend fun getValidToken(
        forceRefresh: Boolean = false,
        minRemainingSeconds: Int = 30,
    ): PaasTokenInfo? {
        val cached = readCachedToken()
        if (!forceRefresh && cached != null && isTokenValid(cached, minRemainingSeconds)) {
            logUsingCachedAddress(cached.passAddress)
            return cached.toCredentials()
        }

        // Callers that queued behind a refresh re-read the cache here, so they reuse the token the
        // first holder saved instead of fetching again.
        return mutex.withLock {
            // Another caller may have refreshed the token while we waited for the lock.
            val latest = readCachedToken()
            if (!forceRefresh && latest != null && isTokenValid(latest, minRemainingSeconds)) {
                logUsingCachedAddress(latest.passAddress)
                return@withLock latest.toCredentials()
            }

            fetchTokenFromSdk()?.toCredentials()
        }
    }

    @JvmStatic
    fun clearCache() {
        SecureMmkv.remove(KEY_TOKEN)
        Logger.error(TAG, "cleared cached PaaS token")
    }

    /**
     * Fails on a blank token or address, on a blocked address (which also clears the cache), or on
     * too little lifetime left.
     */
    private fun isTokenValid(bean: UserPaasTokenBean, minRemainingSeconds: Int): Boolean {
        if (bean.accessToken.isNullOrBlank() || bean.passAddress.isNullOrBlank()) return false
        if (GatewayUrlValidator.isBlocked(bean.passAddress)) {
            Logger.error(TAG, "cached PaaS address failed validation")
            clearCache()
            return false
        }
        return remainingLifetime(bean) >= minRemainingSeconds
    }

    /**
     * Example: createTime 1_700_000_000_000 ms becomes 1_700_000_000 s; with expireSeconds 3600
     * and now 1_700_003_000, 600 seconds remain. Zero or negative fields give 0, and an expired
     * token gives a negative result.
     */
    fun remainingLifetime(tokenBean: UserPaasTokenBean): Long {
        if (tokenBean.expireSeconds <= 0 || tokenBean.createTime <= 0) return 0
        val expireAt = normalizeEpochSeconds(tokenBean.createTime) + tokenBean.expireSeconds
        return expireAt - (System.currentTimeMillis() / 1000)
    }

    // Values above 10^12 are taken as milliseconds.
    private fun normalizeEpochSeconds(raw: Long): Long {
        // The callback stores createTime from currentTimeMillis, so freshly fetched tokens take
        // the division branch.
        return if (raw > 1_000_000_000_000L) raw / 1000 else raw
    }

    /**
     * Suspends until the callback resumes it; after cancellation the callback neither resumes nor
     * saves.
     */
    private suspend fun fetchTokenFromSdk(): UserPaasTokenBean? = suspendCancellableCoroutine { cont ->
        ZJViewerSdk.getInstance().userInstance.getPaasAccessToken(
            PaasTokenFetchCallback(cont)
        )
    }

    private fun readCachedToken(): UserPaasTokenBean? {
        // A missing key falls back to "{}". Parse failures give null, and any parsed bean is left
        // for isTokenValid to judge.
        val raw = SecureMmkv.getString(KEY_TOKEN, "{}")
        val cached = runCatching { gson.fromJson(raw, UserPaasTokenBean::class.java) }.getOrNull()
            ?: return null

        if (GatewayUrlValidator.isBlocked(cached.passAddress)) {
            Logger.error(TAG, "drop cached PaaS address that failed validation")
            clearCache()
            return null
        }
        return cached
    }

    private fun saveToken(bean: UserPaasTokenBean) {
        // Keeps blocked addresses out of storage so later reads never see them.
        if (GatewayUrlValidator.isBlocked(bean.passAddress)) {
            Logger.error(TAG, "skip saving PaaS token with invalid address")
            return
        }
        SecureMmkv.putString(KEY_TOKEN, gson.toJson(bean))
    }

    private fun logUsingCachedAddress(address: String?) {
        if (address.isNullOrBlank()) return
        Logger.trace(TAG, "use cached PaaS address")
    }

    private fun UserPaasTokenBean.toCredentials(): PaasTokenInfo {
        // Null fields become empty strings rather than failing.
        return PaasTokenInfo(passAddress.orEmpty(), accessToken.orEmpty())
    }

    private class PaasTokenFetchCallback(
        private val continuation: CancellableContinuation<UserPaasTokenBean?>,
    ) : IGetPaasAccessTokenCallback {

        override fun onTokenReturn(
            accessToken: String,
            expireSeconds: Int,
            passAddress: String,
        ) {
            // A cancelled continuation is not resumed, so its result is dropped unsaved.
            if (continuation.isCancelled) return

            if (GatewayUrlValidator.isBlocked(passAddress)) {
                Logger.error(TAG, "reject invalid PaaS address from SDK")
                continuation.resume(null)
                return
            }

            val tokenBean = UserPaasTokenBean(
                accessToken,
                passAddress,
                expireSeconds,
                System.currentTimeMillis(),
            )
            saveToken(tokenBean)
            Logger.trace(TAG, "refreshToken succeeded expireSeconds=$expireSeconds")
            continuation.resume(tokenBean)
        }

        override fun onError(errorCode: Int) {
            if (continuation.isCancelled) return
            Logger.trace(TAG, "refreshToken error code=$errorCode")
            // Errors resume with null instead of throwing, so getValidToken returns null to its
            // caller.
            continuation.resume(null)
        }
    }
}
