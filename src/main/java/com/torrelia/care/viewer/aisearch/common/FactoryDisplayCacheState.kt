package com.torrelia.care.viewer.aisearch.common

/** What the home list knows of a device's factory agent. */
sealed class FactoryDisplayCacheState {
    object Loading : FactoryDisplayCacheState()
    data class Resolved(val displayKind: AgentDisplayKind, val agentId: String) : FactoryDisplayCacheState()
    data class Inactive(val agentId: String) : FactoryDisplayCacheState()
    data class Unavailable(val agentId: String) : FactoryDisplayCacheState()
}
