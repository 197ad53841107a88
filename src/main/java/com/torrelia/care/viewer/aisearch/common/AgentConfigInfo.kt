package com.torrelia.care.viewer.aisearch.common

/**
 * An agent's configuration on a device: whether it is opened, push flag ("7" push on), the event
 * mode ("specified": user-edited events), the configured events and the selected event ids.
 */
data class AgentConfigInfo(
    val agentId: String = "",
    val isOpened: Boolean = false,
    val pushFlag: String = "",
    val eventMode: String = "",
    val eventList: List<AgentConfigEvent> = emptyList(),
    val eventIds: List<Int> = emptyList()
)

/** One configured event; focusFlag 1 means the user follows it. */
data class AgentConfigEvent(
    val eventId: Int = 0,
    val name: String = "",
    val description: String = "",
    val focusFlag: Int = 0
)
