package com.torrelia.care.viewer.aisearch.common

/** AI service status of a device: activated login and whether its package is active. */
data class AiServiceStatusBean(
    val deviceId: String = "",
    val loginActive: Boolean = false,
    val packageId: String = "",
    val packageActive: Boolean = false,
    val expireDate: String = ""
) {
    val activated: Boolean get() = loginActive
    val isExpired: Boolean get() = !packageActive
}
