package com.torrelia.care.compose.agentmarket

/**
 * Header, device and back icons are resource ids; titleColor holds the colour packed as ARGB.
 */
data class AiAgentMarketScreenUiState(
    val mode: AiAgentMarketContentMode,
    val cards: List<AiAgentMarketCardUi>,
    val copy: AiAgentMarketCopy,
    val headerBackgroundRes: Int,
    val deviceImageRes: Int,
    val backIconRes: Int,
    val titleColor: Int
) {
    val contentMode: AiAgentMarketContentMode get() = mode
    val texts: AiAgentMarketCopy get() = copy
    val backgroundImageRes: Int get() = headerBackgroundRes
    val iconRes: Int get() = deviceImageRes
    val accentColor: Int get() = titleColor
}
