/*
 * Immutable state for the AI event config screen. By default it describes an activated, unexpired
 * almighty agent with smart push on, no events and a limit of four.
 */
package com.torrelia.care.viewer.aisearch.config

import com.torrelia.care.viewer.aisearch.common.AgentContext
import com.torrelia.care.viewer.aisearch.common.AgentDisplayKind
import com.torrelia.care.viewer.aisearch.common.IxteTixEventBean

/**
 * 属于 AI事件配置ui状态
 */
data class AiEventConfigUiState(
    val deviceId: String = "",
    val title: String = "",
    val expireDate: String = "",
    val expired: Boolean = false,
    val agentKind: AgentDisplayKind = AgentDisplayKind.ALMIGHTY,
    val availableAgents: List<AgentDisplayKind> = emptyList(),
    val agentContext: AgentContext? = null,
    val factory: Boolean = false,
    val activated: Boolean = true,
    val smartPush: Boolean = true,
    val events: List<IxteTixEventBean> = emptyList(),
    val maxEvents: Int = 4,
    val loading: Boolean = false,
) {
    /**
     * An agent is usable only while the package is unexpired and activated is true; either flag
     * alone blocks it.
     */
    val canUseAgent: Boolean
        get() = !expired && activated
}
