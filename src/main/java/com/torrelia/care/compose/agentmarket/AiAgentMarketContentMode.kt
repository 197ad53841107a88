package com.torrelia.care.compose.agentmarket

/**
 * Four plain constants naming a content state; they carry no data.
 */
enum class AiAgentMarketContentMode { LOADING, CONTENT, EMPTY, ERROR }
