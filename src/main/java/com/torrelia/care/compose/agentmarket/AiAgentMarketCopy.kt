package com.torrelia.care.compose.agentmarket

/**
 * All screen text is passed in; this class resolves no resources.
 */
data class AiAgentMarketCopy(
    val backContentDescription: String,
    val title: String,
    val loadingContentDescription: String,
    val emptyMessage: String,
    val errorMessage: String,
    val retryLabel: String,
    val disclaimer: String,
    val pricePerMonth: String,
)
