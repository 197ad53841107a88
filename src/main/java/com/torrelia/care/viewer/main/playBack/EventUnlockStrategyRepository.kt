/*
 * Gets each device's event-unlock strategy from the server on the IO dispatcher and caches it in
 * memory by device ID. The cloud eids are kept in SharedPreferences under a hashed key built from
 * the app, account and device, and each save merges new eids into that stored set.
 * addUnlockedCloudEid always persists the eid, but it only changes the cached strategy and its
 * paid count after load has cached one for that device.
 */
package com.torrelia.care.viewer.main.playBack

import android.content.Context
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.manager.RetrofitHelper
import com.torrelia.framwork.network.model.EventUnlockStrategyData
import com.torrelia.framwork.network.model.EventUnlockStrategyReq
import app.weburl.WebUrls
import api.AiAgentMarketApi
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

internal class EventUnlockStrategyRepository {

    /**
     * Guarded by locking the map itself. load replaces entries and addUnlockedCloudEid only
     * rewrites existing ones.
     */
    private val state: MutableMap<String, EventUnlockStrategy> = mutableMapOf()

    suspend fun addUnlockedCloudEid(
        deviceId: String,
        cloudEid: String,
        countAsPaidUnlock: Boolean,
    ): Set<String> = withContext(Dispatchers.IO) {
        val appId = APP_ID
        val accountId = ZJViewerSdk.getInstance().userInstance.userId
        // Blank input returns an empty set and touches neither preferences nor cache.
        if (deviceId.isBlank() || cloudEid.isBlank() || appId.isBlank() || accountId.isBlank()) {
            return@withContext emptySet<String>()
        }

        val mergedCloudEids = saveCloudEids(
            appId = appId,
            accountId = accountId,
            deviceId = deviceId,
            cloudEids = listOf(cloudEid),
        )

        // The duplicate check uses the cached set from before the merge, so a repeat eid is never
        // counted twice. Example: count 2 plus a new counted eid gives 3, which reaches the
        // threshold.
        synchronized(state) {
            val existing = state[deviceId]
            if (existing != null) {
                val alreadyUnlocked = existing.cloudEids.contains(cloudEid)
                state[deviceId] = existing.copy(
                    cloudEids = mergedCloudEids,
                    paidUnlockCount = existing.paidUnlockCount + if (countAsPaidUnlock && !alreadyUnlocked) 1 else 0,
                )
            }
        }

        mergedCloudEids
    }

    suspend fun load(deviceId: String, forceRefresh: Boolean = false): UnlockingStrategyState =
        withContext(Dispatchers.IO) {
            val appId = APP_ID
            val uid = ZJViewerSdk.getInstance().userInstance.userId
            // Blank identifiers report Loading rather than Failure, and no request is made.
            if (deviceId.isBlank() || appId.isBlank() || uid.isBlank()) {
                return@withContext UnlockingStrategyState.Loading
            }

            // Without forceRefresh, any cached strategy is returned and the network is skipped.
            if (!forceRefresh) {
                synchronized(state) {
                    state[deviceId]?.let { cachedStrategy ->
                        return@withContext UnlockingStrategyState.Success(cachedStrategy)
                    }
                }
            }

            try {
                val response = withTimeout(10_000) {
                    RetrofitHelper.getInstance()
                        .createRetrofit(WebUrls.selectGoDomain(false))
                        .create(AiAgentMarketApi::class.java)
                        .getEventUnlockStrategy(
                            EventUnlockStrategyReq(appId, uid, deviceId),
                        )
                }
                val body = response.body()
                // HTTP errors, a missing body or an unsuccessful body give Idle and leave the
                // cache unchanged.
                if (!response.isSuccessful || body == null || !body.isSuccess) {
                    return@withContext UnlockingStrategyState.Idle
                }

                val strategyData: EventUnlockStrategyData = body.strategy()
                // The result is the union with the stored eids, so eids saved earlier survive even
                // if the server omits them.
                val cloudEids = saveCloudEids(
                    appId = appId,
                    accountId = uid,
                    deviceId = deviceId,
                    cloudEids = strategyData.fileIds.orEmpty(),
                )
                val strategy = EventUnlockStrategy(
                    supported = strategyData.isEventUnlockEnabled(),
                    cloudEids = cloudEids,
                    previewDurationSeconds = (strategyData.time ?: 0).coerceAtLeast(0),
                    price = strategyData.price.orEmpty(),
                    currency = strategyData.currency.orEmpty(),
                    paidUnlockCount = strategyData.paidUnlockCount,
                )
                synchronized(state) {
                    state[deviceId] = strategy
                }
                UnlockingStrategyState.Success(strategy)
            } catch (_: TimeoutCancellationException) {
                UnlockingStrategyState.Failure
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                UnlockingStrategyState.Idle
            }
        }

    private fun saveCloudEids(
        appId: String,
        accountId: String,
        deviceId: String,
        cloudEids: List<String>,
    ): Set<String> = synchronized(LOCK) {
        val preferences = HmBaseApplication.getInstance().getSharedPreferences(
            EVENT_UNLOCK_PREFERENCES_NAME,
            Context.MODE_PRIVATE,
        )
        val mergedCloudEids = LinkedHashSet<String>()
        preferences.getStringSet(buildPrefsKey(appId = appId, accountId = accountId, deviceId = deviceId), emptySet())
            ?.filterNotTo(mergedCloudEids) { it.isBlank() }
        cloudEids.filterNotTo(mergedCloudEids) { it.isBlank() }
        preferences.edit()
            .putStringSet(buildPrefsKey(appId = appId, accountId = accountId, deviceId = deviceId), HashSet(mergedCloudEids))
            .apply()
        mergedCloudEids
    }

    private fun buildPrefsKey(appId: String, accountId: String, deviceId: String): String {
        // The NUL separators keep ("ab","c") and ("a","bc") from producing the same source string.
        val sourceKey = "$appId\u0000$accountId\u0000$deviceId"
        val digestBytes = MessageDigest.getInstance("SHA-256").digest(sourceKey.toByteArray(Charsets.UTF_8))
        // Masking with 0xff turns a signed byte such as -1 into 255, printed as "ff". The key
        // suffix is always 64 lowercase hex characters.
        val hexadecimal = digestBytes.joinToString("") { byte ->
            "%02x".format(byte.toInt() and 0xff)
        }
        return "cloud_eids_$hexadecimal"
    }

    private companion object {
        const val APP_ID = "YOUR_APP_ID"
        const val EVENT_UNLOCK_PREFERENCES_NAME = "event_unlock_state"

        val LOCK = Any()
    }
}
