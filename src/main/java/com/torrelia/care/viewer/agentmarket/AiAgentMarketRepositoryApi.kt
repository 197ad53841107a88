package com.torrelia.care.viewer.agentmarket

/** Loads the agent market's cards for a device. */
interface AiAgentMarketRepositoryApi {
    suspend fun load(deviceId: String): AiAgentMarketResult
}
