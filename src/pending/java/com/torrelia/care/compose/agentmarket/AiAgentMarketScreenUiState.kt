package com.torrelia.care.compose.agentmarket

/**
 * Header, title and back icons are resource ids; accentColorArgb holds the colour packed as ARGB.
 */
internal data class AiAgentMarketScreenUiState(
    val mode: AiAgentMarketContentMode,
    val cards: List<AiAgentMarketCard>,
    val copy: AiAgentMarketCopy,
    val headerImageRes: Int,
    val titleIconRes: Int,
    val backIconRes: Int,
    val accentColorArgb: Int
)
