package com.torrelia.care.viewer.aisearch.common

/** A started summary generation. */
data class AgentSummaryTask(val taskId: String = "")

data class AgentSummaryRequest(val deviceId: String, val date: String, val taskId: String? = null)

/** Summary history; an item's status is "1" generating, "2" done. */
data class AgentSummaryHistoryData(val list: List<AgentSummaryHistoryItem> = emptyList())

data class AgentSummaryHistoryItem(
    val taskId: String = "",
    val date: String = "",
    val shortContent: String = "",
    val status: String = ""
)
