/*
 * Gathers the business facts the detail page needs and packs them into one DetailBusinessFacts. It
 * reads the device manager, device ability and cloud package lookups, plus an optional unlock
 * strategy. Each external call is wrapped in runCatching and falls back to false, so a throwing
 * call reads as unsupported instead of failing the load. DetailPlayPlanResolver reads the result
 * to choose each event's play plan.
 */
package com.torrelia.care.viewer.msg.v4

import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.torrelia.care.viewer.main.playBack.EventUnlockStrategy
import com.torrelia.framwork.manager.DeviceManager

/** 聚合外部 SDK/策略结果，统一提供详情页决策所需业务事实。 */
object DetailBusinessFactsProvider {

    /**
     * A non-null isCloudUser skips the package lookup. A null strategy gives no unlocked eids, 0
     * preview seconds, an empty price and currency, 0 paid unlocks, and turns off playback, unlock
     * and the prompt.
     */
    fun load(
        deviceId: String,
        strategy: EventUnlockStrategy? = null,
        isCloudUser: Boolean? = null,
    ): DetailBusinessFacts {
        // A blank id returns the facts' defaults without calling any lookup.
        if (deviceId.isBlank()) return DetailBusinessFacts()

        val isT8 = runCatching { DeviceManager.getInstance().isDesignatedCompany(deviceId) }.getOrDefault(false)
        val cloudSupported = runCatching {
            DeviceAbilityTools.isSupportEventCloud(deviceId)
        }.getOrDefault(false)
        // Only null triggers the lookup; an explicit false from the caller is kept.
        val cloudUser = isCloudUser ?: runCatching {
            CloudChargePackageManager.getInstance().isOpenCloud(deviceId)
        }.getOrDefault(false)
        // Both category flags use the same guarded ability check, differing only in the service
        // id.
        val petSupported = isAiServiceEnabled(deviceId, 300024)
        val carSupported = isAiServiceEnabled(deviceId, 300017)

        val strategyReady = strategy != null
        val unlockSupported = strategy?.isUnlockable() ?: false
        // The prompt shows only when the strategy reports its threshold reached and isT8 is false;
        // with a null strategy, null == true is false.
        return DetailBusinessFacts(
            cloudSupported = cloudSupported,
            isCloudUser = cloudUser,
            petSupported = petSupported,
            carSupported = carSupported,
            playbackSupported = strategyReady && (strategy?.supported ?: false),
            unlockSupported = unlockSupported,
            unlockedCloudEids = strategy?.cloudEids ?: emptySet(),
            previewDurationSeconds = strategy?.previewDurationSeconds ?: 0,
            currentPrice = strategy?.price ?: "",
            currency = strategy?.currency ?: "",
            paidUnlockCount = strategy?.paidUnlockCount ?: 0,
            showUnlockPrompt = strategy?.hasReachedUnlockThreshold() == true && !isT8
        )
    }

    /**
     * Returns false for a blank id or when the ability call throws.
     */
    fun isAiServiceEnabled(deviceId: String, serviceId: Int): Boolean {
        if (deviceId.isBlank()) return false
        return runCatching {
            DeviceAbilityTools.isOpenAiServiceById(
                deviceId,
                serviceId,
                true
            )
        }.getOrDefault(false)
    }
}
