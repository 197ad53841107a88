/*
 * Immutable per-device unlock settings, cached and rebuilt with copy by the repository.
 */
package com.torrelia.care.viewer.main.playBack

data class EventUnlockStrategy(
    val supported: Boolean,
    val cloudEids: Set<String>,
    val previewDurationSeconds: Int = 0,
    val price: String = "",
    val currency: String = "",
    val paidUnlockCount: Int = 0,
) {
    /**
     * A missing preview length, price or currency leaves the event not unlockable even when
     * supported is true.
     */
    fun isUnlockable(): Boolean = supported && previewDurationSeconds > 0 && price.isNotBlank() && currency.isNotBlank()

    /**
     * Becomes true on the third counted paid unlock.
     */
    fun hasReachedUnlockThreshold(): Boolean = paidUnlockCount >= 3

    override fun toString(): String =
        "{isSupport:$supported, cloudEids:$cloudEids, previewDurationSeconds:$previewDurationSeconds, paidUnlockCount:$paidUnlockCount}"

    companion object
}
