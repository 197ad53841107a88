package com.torrelia.care.viewer.agentmarket

/**
 * Market screen state, starting in LOADING with no cards.
 */
data class AiAgentMarketUiState(
    val cards: List<AiAgentMarketCard> = emptyList(),
    val contentMode: AiAgentMarketContentMode = AiAgentMarketContentMode.LOADING,
)
