/*
 * Defines fixed catalogs of preset events, each pairing an event type code with title and
 * description string resources, grouped by agent display kind. forDisplay picks the PET list for
 * PET_CARE and the DOOR list for DOOR_CARE, returning the shared list itself. It gives an empty
 * list for any other kind.
 */
package com.torrelia.care.viewer.aisearch.common

import com.torrelia.care.viewer.R

object AgentPresetEvents {

    /**
     * Five pet events with consecutive codes 400300 to 400304; forDisplay returns this list
     * unchanged, so this order is the order callers receive.
     */
    val PET: List<AgentPresetEvent> = listOf(
        AgentPresetEvent(
            eventType = 400300,
            titleRes = R.string.ai_agent_event_pet_eating,
            descRes = R.string.ai_agent_event_pet_eating_desc,
        ),
        AgentPresetEvent(
            eventType = 400301,
            titleRes = R.string.ai_agent_event_pet_excreta,
            descRes = R.string.ai_agent_event_pet_excreta_desc,
        ),
        AgentPresetEvent(
            eventType = 400302,
            titleRes = R.string.ai_agent_event_pet_abnormal,
            descRes = R.string.ai_agent_event_pet_abnormal_desc,
        ),
        AgentPresetEvent(
            eventType = 400303,
            titleRes = R.string.ai_agent_event_pet_play,
            descRes = R.string.ai_agent_event_pet_play_desc,
        ),
        AgentPresetEvent(
            eventType = 400304,
            titleRes = R.string.ai_agent_event_pet_sleep,
            descRes = R.string.ai_agent_event_pet_sleep_desc,
        ),
    )

    /**
     * Four door events with codes 400310 to 400313, a separate range from the pet codes.
     */
    val DOOR: List<AgentPresetEvent> = listOf(
        AgentPresetEvent(
            eventType = 400310,
            titleRes = R.string.ai_agent_event_door_parcel,
            descRes = R.string.ai_agent_event_door_parcel_desc,
        ),
        AgentPresetEvent(
            eventType = 400311,
            titleRes = R.string.ai_agent_event_door_visitor,
            descRes = R.string.ai_agent_event_door_visitor_desc,
        ),
        AgentPresetEvent(
            eventType = 400312,
            titleRes = R.string.ai_agent_event_door_access,
            descRes = R.string.ai_agent_event_door_access_desc,
        ),
        AgentPresetEvent(
            eventType = 400313,
            titleRes = R.string.ai_agent_event_door_safety,
            descRes = R.string.ai_agent_event_door_safety_desc,
        ),
    )

    /**
     * Example: forDisplay(DOOR_CARE) returns the four-item DOOR list, and any kind other than the
     * two care kinds yields an empty list, never null.
     */
    fun forDisplay(displayKind: AgentDisplayKind): List<AgentPresetEvent> {
        return when (displayKind) {
            AgentDisplayKind.PET_CARE -> PET
            AgentDisplayKind.DOOR_CARE -> DOOR
            else -> emptyList()
        }
    }
}
