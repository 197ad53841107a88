package com.torrelia.care.viewer.aisearch.common

/** Which AI agent a device shows: the all-round service or one of the factory agents. */
enum class AgentDisplayKind { ALMIGHTY, PET_CARE, DOOR_CARE, UNKNOWN }
