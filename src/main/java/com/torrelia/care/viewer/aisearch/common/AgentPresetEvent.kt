package com.torrelia.care.viewer.aisearch.common

/** A built-in event an agent can watch for: its type id and the texts shown for it. */
data class AgentPresetEvent(val eventType: Int, val titleRes: Int, val descRes: Int) {
    val eventId: Int get() = eventType
    val nameRes: Int get() = titleRes
}
