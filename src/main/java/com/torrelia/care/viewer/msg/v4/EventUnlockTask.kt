/*
 * Marks one event as unlocked by persisting its cloudEid, updating the activity's facts and unlock
 * config with the new set and paid count, then clearing dismissed keys and refreshing plans.
 */
package com.torrelia.care.viewer.msg.v4

internal class EventUnlockTask(
    private val item: DetailEventUi,
    private val activity: MessageDetailActivityV4,
    private val countAsPaidUnlock: Boolean
) {
    suspend fun run() {
        // This is checked before persisting so that a repeat unlock never raises the paid count.
        val wasUnlocked = item.event.cloudEid in activity.facts.unlockedCloudEids
        // If the repository call throws, the in-memory set is kept, and a non-blank eid is added
        // either way.
        val persistedSet = runCatching {
            activity.unlockRepository.addUnlockedCloudEid(item.event.deviceId, item.event.cloudEid, countAsPaidUnlock)
        }.getOrDefault(activity.facts.unlockedCloudEids).let { unlockedSet ->
            if (item.event.cloudEid.isBlank()) unlockedSet else unlockedSet + item.event.cloudEid
        }
        val updatedPaidCount = activity.facts.paidUnlockCount + if (countAsPaidUnlock && !wasUnlocked) 1 else 0
        activity.facts = activity.facts.copy(
            unlockedCloudEids = persistedSet,
            paidUnlockCount = updatedPaidCount,
            showUnlockPrompt = if (activity.isXcDevice(item.event.deviceId)) false else updatedPaidCount >= 3
        )
        activity.unlockConfig = activity.unlockConfig?.copy(
            cloudEids = persistedSet,
            paidUnlockCount = updatedPaidCount
        )
        activity.dismissedUnlockKeys.clear()
        activity.refreshPlans()
    }
}
