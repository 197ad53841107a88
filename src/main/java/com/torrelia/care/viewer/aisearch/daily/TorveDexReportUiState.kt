/*
 * Holds the immutable state of the daily report screen: devices, the selected agent, report
 * progress steps, event summaries, the AI summary, quota and history. Being a data class, updates
 * are made with copy, so unchanged fields keep their values.
 */
package com.torrelia.care.viewer.aisearch.daily

import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.care.viewer.aisearch.common.AgentContext
import com.torrelia.care.viewer.aisearch.common.AgentDisplayKind
import com.torrelia.care.viewer.aisearch.common.AiApiValues
import com.torrelia.care.viewer.aisearch.common.TorveDexEventSummaryBean
import com.torrelia.care.viewer.aisearch.common.TorveDexHistoryBean

/**
 * remainCount starts at 3, matching the mapper's fallback. reportDateLabel is computed by
 * formatToday each time the default is used.
 */
data class TorveDexReportUiState(
    val deviceList: List<Device> = ArrayList(),
    val selectedDevice: Device? = null,
    val selectedAgent: AgentDisplayKind = AgentDisplayKind.ALMIGHTY,
    val availableAgents: List<AgentDisplayKind> = emptyList(),
    val agentContext: AgentContext? = null,
    val isDeviceActivated: Boolean = false,
    val reportStatus: AiApiValues.DailyReportStatus = AiApiValues.DailyReportStatus.IDLE,
    val currentStep: AiApiValues.DailyGenerateStep? = null,
    val completedSteps: Set<AiApiValues.DailyGenerateStep> = emptySet(),
    val eventSummaries: List<TorveDexEventSummaryBean> = emptyList(),
    val aiSummary: String = "",
    val remainCount: Int = 3,
    val showQuota: Boolean = true,
    val showHistoryEntry: Boolean = false,
    val historyList: List<TorveDexHistoryBean> = emptyList(),
    val isReportLoading: Boolean = false,
    val isError: Boolean = false,
    val quotaExhausted: Boolean = false,
    val isSummaryGenerating: Boolean = false,
    val dailyTaskIdsByAgent: Map<AgentDisplayKind, List<String>> = emptyMap(),
    val reportDateLabel: String = TorveDexReportViewModel.formatToday(),
)
