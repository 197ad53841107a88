/*
 * Holds the state of the AI search screen: device and agent selection, the agent context and
 * whether it can be used, keyword and suggestions, the loaded result pages and paging, and the
 * loading and failure flags. As a data class, it can be changed through copy.
 */
package com.torrelia.care.viewer.aisearch.search

import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.care.viewer.aisearch.common.AgentContext
import com.torrelia.care.viewer.aisearch.common.AgentDisplayKind
import com.torrelia.care.viewer.aisearch.common.AiApiValues

/**
 * The defaults start at page 1 with hasMore true and the SUGGEST content mode.
 */
data class AiSearchUiState(
    val devices: List<Device> = ArrayList(),
    val selectedDevice: Device? = null,
    val selectedAgent: AgentDisplayKind = AgentDisplayKind.ALMIGHTY,
    val availableAgents: List<AgentDisplayKind> = emptyList(),
    val context: AgentContext? = null,
    val contextUsable: Boolean = false,
    val keyword: String = "",
    val suggestKeywords: List<Int> = AiApiValues.DEFAULT_SUGGEST_KEYWORDS,
    val pages: List<Any> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val hasMore: Boolean = true,
    val contentMode: AiApiValues.SearchContentMode = AiApiValues.SearchContentMode.SUGGEST,
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasFailed: Boolean = false
)
