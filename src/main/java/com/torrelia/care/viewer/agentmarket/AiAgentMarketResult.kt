/*
 * Outcome of a single repository load, with Failure carrying no detail.
 */
package com.torrelia.care.viewer.agentmarket

sealed class AiAgentMarketResult {
    data class Success(val cards: List<AiAgentMarketCard>) : AiAgentMarketResult()
    object Failure : AiAgentMarketResult()
}
