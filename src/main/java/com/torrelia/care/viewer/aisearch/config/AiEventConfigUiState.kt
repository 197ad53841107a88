package com.torrelia.care.viewer.aisearch.config

import com.torrelia.care.viewer.aisearch.common.AgentContext
import com.torrelia.care.viewer.aisearch.common.AgentDisplayKind
import com.torrelia.care.viewer.aisearch.common.IxteTixEventBean

/**
 * 属于 AI事件配置ui状态
 */
data class AiEventConfigUiState(
    val deviceId: String = "",
    val serviceName: String = "",
    val expireDate: String = "",
    val isServiceExpired: Boolean = false,
    val selectedAgent: AgentDisplayKind = AgentDisplayKind.ALMIGHTY,
    val availableAgents: List<AgentDisplayKind> = emptyList(),
    val agentContext: AgentContext? = null,
    val isPresetAgent: Boolean = false,
    val isAgentAvailable: Boolean = true,
    val smartPushEnabled: Boolean = true,
    val focusEvents: List<IxteTixEventBean> = emptyList(),
    val maxFocusEventCount: Int = 4,
    val isLoading: Boolean = false,
) {
    /**
     * An expired service disables the agent even when it is otherwise available.
     */
    val canUseAgent: Boolean
        get() = !isServiceExpired && isAgentAvailable
}
