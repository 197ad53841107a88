/*
 * Names the four states the agent market's content area can show.
 */
package com.torrelia.care.viewer.agentmarket

enum class AiAgentMarketContentMode { LOADING, CONTENT, EMPTY, ERROR }
