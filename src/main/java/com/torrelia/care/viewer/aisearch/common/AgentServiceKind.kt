package com.torrelia.care.viewer.aisearch.common

/** ALMIGHTY: the all-round AI service (300051); AGENT_FACTORY: the agent factory service (400003). */
enum class AgentServiceKind { ALMIGHTY, AGENT_FACTORY }
