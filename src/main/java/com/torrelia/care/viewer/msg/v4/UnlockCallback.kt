/*
 * Handles the rewarded-ad outcome for one event: a reward unlocks it, an error reports failure,
 * and closing without a reward reports cancellation.
 */
package com.torrelia.care.viewer.msg.v4

import l5.RewardAdListener as RewardedAdListener
import com.torrelia.care.viewer.ad.AdManager
import kotlin.jvm.internal.Ref

internal class UnlockCallback(
    private val rewarded: Ref.BooleanRef,
    private val activity: MessageDetailActivityV4,
    private val event: DetailEventUi
) : RewardedAdListener {
    override fun onAdShow() {}
    override fun onError() {
        runCatching { AdManager.preLoadRewardedAd(activity) }
        activity.handleUnlockFailure()
    }
    override fun onSuccess() {
        // This is set before the finishing check so that onClose never reports cancellation after
        // a reward.
        rewarded.element = true
        if (activity.isFinishing || activity.isDestroyed) return
        activity.unlockInFlight = false
        // A rewarded unlock leaves the paid unlock count unchanged.
        activity.onEventUnlocked(event, countAsPaidUnlock = false)
    }
    override fun onClose() {
        if (!rewarded.element) activity.handleUnlockCancelled()
    }
}
