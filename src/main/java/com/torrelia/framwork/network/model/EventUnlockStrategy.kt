package com.torrelia.framwork.network.model

/** Asks the server for a device's pay-per-event unlock strategy. */
data class EventUnlockStrategyReq(val appId: String, val uid: String, val deviceId: String)

/**
 * A device's pay-per-event unlock strategy: whether it is on, the preview length in seconds,
 * the price (in cents) and currency, the cloud event ids already unlocked and how many were paid.
 */
data class EventUnlockStrategyData(
    val enable: Boolean? = null,
    val time: Int? = null,
    val price: String? = null,
    val currency: String? = null,
    val fileIds: List<String>? = null,
    val paidUnlockCount: Int = 0,
) {
    fun isEventUnlockEnabled(): Boolean = enable == true
}
