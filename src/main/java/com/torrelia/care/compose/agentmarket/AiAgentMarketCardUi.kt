/*
 * Display data for one agent market card; price is nullable.
 */
package com.torrelia.care.compose.agentmarket

data class AiAgentMarketCardUi(
    val code: String,
    val style: AiAgentMarketCardStyle,
    val imageRes: Int,
    val imageContentDescription: String,
    val title: String,
    val subtitle: String,
    val packageName: String,
    val price: AiAgentMarketPriceUi?,
    val benefits: List<String>,
) {
    /**
     * Always equal to code, so cards with matching codes share a key.
     */
    val key: String get() = code
}
