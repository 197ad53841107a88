/*
 * Immutable value for one trial offer, wrapped by PayState.Available: its tier, the devices it
 * covers, the chosen pay item and the trial length in days.
 */
package com.torrelia.care.viewer.pay

import com.torrelia.framwork.network.model.PayInfoBean

data class CloudTrialOffer(
    val tier: String,
    val deviceCount: Int,
    val deviceIds: List<String>,
    val primaryDeviceId: String,
    val payInfo: PayInfoBean,
    val trialDays: Int,
    val packageSupportDevices: List<*>
) {
    /**
     * Builds a one-line labelled summary of the offer; deviceIds is not included.
     */
    override fun toString(): String =
        "CloudTrialOffer:{tier:$tier,deviceCount:$deviceCount,primaryDeviceId:$primaryDeviceId,primaryDeviceId:$primaryDeviceId,trialDays:$trialDays,payInfo:$payInfo,packageSupportDevices:$packageSupportDevices}"
}
