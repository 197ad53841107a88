/*
 * Price parts kept as strings; monthly is a separate flag.
 */
package com.torrelia.care.compose.agentmarket

data class AiAgentMarketPriceUi(
    val currencySymbol: String,
    val amount: String,
    val monthly: Boolean,
)
