package com.torrelia.care.viewer.aisearch.daily

import com.torrelia.care.viewer.aisearch.common.TorveDexHistoryBean

data class DailyHistoryQueryResult(val isSuccess: Boolean, val historyList: List<TorveDexHistoryBean>)

/** History as the report screen loads it: entries, whether to offer the history, today's task. */
data class DailyHistoryLoad(
    val historyList: List<TorveDexHistoryBean>,
    val showHistoryEntry: Boolean,
    val todayTask: TorveDexHistoryBean?,
    val isSummaryGenerating: Boolean = false
)
