package com.torrelia.care.viewer.aisearch.common

/** The AI entry of a device on the home list. */
sealed class AgentHomeEntry {
    data class Subscribed(val context: AgentContext, val state: AgentServiceState) : AgentHomeEntry()
    object Unsubscribed : AgentHomeEntry()
    object LoadingFactoryDisplay : AgentHomeEntry()
    object FactoryDisplayUnavailable : AgentHomeEntry()
}
