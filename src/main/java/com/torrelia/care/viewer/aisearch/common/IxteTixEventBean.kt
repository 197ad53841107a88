package com.torrelia.care.viewer.aisearch.common

/**
 * An event the user can follow on the AI config screen. eventId is the server's id for events
 * already added; id names the row (an added event's id, otherwise its event id).
 */
data class IxteTixEventBean(
    val id: String = "",
    val eventId: String = id,
    val name: String = "",
    val description: String = "",
    val enabled: Boolean = false,
    val editable: Boolean = false,
    val showAgentActions: Boolean = false,
    val isAddMode: Boolean = false
)
