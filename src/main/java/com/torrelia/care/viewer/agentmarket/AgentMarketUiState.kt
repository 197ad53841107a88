/*
 * Immutable state holding a row list and a loading flag that starts as true with no rows.
 */
package com.torrelia.care.viewer.agentmarket

data class AgentMarketUiState(
    val rows: List<Any> = emptyList(),
    val loading: Boolean = true,
) {
    override fun toString(): String = "MyAiAgentUiState(rows=$rows, isLoading=$loading)"
}
