package com.torrelia.care.compose.agentmarket

/**
 * Three plain constants with no fields; declaration order gives their ordinals.
 */
enum class AiAgentMarketCardStyle { PET, HOME_CARE, ALL_AI }
