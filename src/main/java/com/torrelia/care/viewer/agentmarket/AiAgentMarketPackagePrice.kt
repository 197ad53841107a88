package com.torrelia.care.viewer.agentmarket

/**
 * Display-ready package price; monthly simply returns isMonthly.
 */
data class AiAgentMarketPackagePrice(val currencySymbol: String, val amount: String, val isMonthly: Boolean) {
    val monthly: Boolean get() = isMonthly
}
