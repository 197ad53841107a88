package com.torrelia.care.viewer.msg.v4

/**
 * What the detail page may play for a device: cloud and AI service state and the event unlock
 * offer. The defaults allow nothing.
 */
data class DetailBusinessFacts(
    val cloudSupported: Boolean = false,
    val isCloudUser: Boolean = false,
    val petSupported: Boolean = false,
    val carSupported: Boolean = false,
    val playbackSupported: Boolean = false,
    val unlockSupported: Boolean = false,
    val unlockedCloudEids: Set<String> = emptySet(),
    val previewDurationSeconds: Int = 0,
    val currentPrice: String = "",
    val currency: String = "",
    val paidUnlockCount: Int = 0,
    val showUnlockPrompt: Boolean = false,
) {
    val previewSupported: Boolean get() = previewDurationSeconds > 0
}

/** What the user does on the detail page. */
typealias DetailIntent = MessageActionV4
