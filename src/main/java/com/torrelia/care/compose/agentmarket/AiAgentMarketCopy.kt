/*
 * Text strings for the agent market screen's states and labels.
 */
package com.torrelia.care.compose.agentmarket

data class AiAgentMarketCopy(
    val backDescription: String,
    val title: String,
    val loadingText: String,
    val emptyText: String,
    val errorText: String,
    val retryText: String,
    val disclaimer: String,
    val pricePerMonthSuffix: String,
) {
    /**
     * Aliases only: each getter returns one constructor field unchanged.
     */
    val backContentDescription: String get() = backDescription
    val headerTitle: String get() = title
    val footerText: String get() = disclaimer
    val priceSuffix: String get() = pricePerMonthSuffix
}
