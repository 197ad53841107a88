package com.torrelia.care.viewer.aisearch.common

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean

/** Subscription state of an AI service on a device; the dates are the package expiry (yyyy-MM-dd). */
sealed class AgentServiceState {
    data class Active(val expireDate: String) : AgentServiceState()
    data class ExpiringSoon(val expireDate: String) : AgentServiceState()
    data class Expired(val expireDate: String) : AgentServiceState()
    object NotSubscribed : AgentServiceState()
    object Unknown : AgentServiceState()

    /** The service may be used and configured: subscribed and not expired. */
    val canWrite: Boolean get() = this is Active || this is ExpiringSoon
}

/** The device's agent context (null when not subscribed) and its service state. */
data class AgentServiceResolution(val context: AgentContext?, val state: AgentServiceState)

/** The package that decided a service state. */
data class ServicePackageSelection(val packageBean: ChargePackageBean, val state: AgentServiceState)

/** One device's AI service as the agent screens use it. */
data class AgentContext(
    val deviceId: String,
    val serviceKind: AgentServiceKind,
    val serviceId: Int,
    val displayKind: AgentDisplayKind
) {
    val isValid: Boolean get() = deviceId.isNotBlank()
}
