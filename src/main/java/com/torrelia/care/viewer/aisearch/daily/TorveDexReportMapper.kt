/*
 * Converts report API beans into the beans the daily report screen uses. toReportData maps each
 * event through toEventSummaryBean, decides hasData from the status code and clamps the remaining
 * quota. The history mappers turn single items into TorveDexHistoryBean. Each function reads only
 * its argument and keeps no state.
 */
package com.torrelia.care.viewer.aisearch.daily

import com.torrelia.care.viewer.aisearch.common.AgentSummaryHistoryItem
import com.torrelia.care.viewer.aisearch.common.TorveDexEventSummaryBean
import com.torrelia.care.viewer.aisearch.common.TorveDexHistoryBean
import com.torrelia.care.viewer.aisearch.common.TorveDexReportData
import com.torrelia.care.viewer.aisearch.common.TorveDexReportEventApiBean
import com.torrelia.care.viewer.aisearch.common.TorveDexReportHistoryItemApiBean
import com.torrelia.care.viewer.aisearch.common.TorveDexReportQueryData

internal object TorveDexReportMapper {

    fun toHistoryBean(item: TorveDexReportHistoryItemApiBean): TorveDexHistoryBean {
        // The trimmed taskId is the one stored. If it is blank, the date becomes the id so the
        // entry still has a key, while taskId stays empty.
        val taskId = item.taskId.trim()
        return TorveDexHistoryBean(
            id = taskId.ifBlank { item.date },
            date = item.date,
            summary = item.shortContent,
            taskId = taskId,
        )
    }

    /**
     * Unlike toHistoryBean, taskId is used untrimmed and has no date fallback.
     */
    fun toAgentHistoryBean(item: AgentSummaryHistoryItem): TorveDexHistoryBean {
        return TorveDexHistoryBean(
            id = item.taskId,
            date = item.date,
            summary = item.shortContent,
            taskId = item.taskId,
        )
    }

    fun toEventSummaryBean(bean: TorveDexReportEventApiBean): TorveDexEventSummaryBean {
        val rawType = bean.eventId.trim()
        val resolvedName = bean.name.trim().ifBlank { rawType }
        // A missing or non-numeric total falls back to the detail count. For example, total "abc"
        // with 4 details gives 4.
        val totalCount = bean.total.toIntOrNull() ?: bean.detail.size
        // With a single detail, first and last frame are the same; with none, all four frame
        // fields are empty strings.
        val firstDetail = bean.detail.firstOrNull()
        val lastDetail = bean.detail.lastOrNull()
        // Used for both eventId and filterMode. For example, "Dog" becomes "pet" in both fields.
        val normalizedCategory = normalizeCategory(rawType)
        return TorveDexEventSummaryBean(
            eventId = normalizedCategory,
            name = resolvedName,
            isCustomized = bean.isCustomized,
            description = bean.description.trim(),
            totalCount = totalCount,
            firstFrameTime = firstDetail?.time.orEmpty(),
            firstFrameTitle = firstDetail?.title.orEmpty(),
            lastFrameTime = lastDetail?.time.orEmpty(),
            lastFrameTitle = lastDetail?.title.orEmpty(),
            filterMode = normalizedCategory,
        )
    }

    fun toReportData(data: TorveDexReportQueryData): TorveDexReportData {
        val events = data.eventList.map { toEventSummaryBean(it) }
        val statusValue = data.status.trim()
        // Status "2" alone means ready. "1" and "3" mean no data even when events exist. Any other
        // status, blank included, infers data from events or a non-blank shortContent.
        val hasData = when (statusValue) {
            "1" -> false
            "2" -> true
            "3" -> false
            else -> events.isNotEmpty() || data.shortContent.isNotBlank()
        }
        return TorveDexReportData(
            eventList = events,
            summary = data.content.trim(),
            remainCount = parseRemainCount(data.timeLeft),
            hasData = hasData,
            status = statusValue,
            taskId = data.taskId.trim(),
        )
    }

    private fun parseRemainCount(timeLeft: String): Int {
        // "-2" becomes 0. A blank or non-numeric value gives the default of 3.
        return timeLeft.toIntOrNull()?.coerceAtLeast(0) ?: DEFAULT_REMAIN_COUNT
    }

    private const val DEFAULT_REMAIN_COUNT = 3

    /**
     * 将日报事件类型合并为业务分类（宠物 / 门铃 / 人员）；空值归为 `other`，其余原样返回。
     */
    private fun normalizeCategory(raw: String): String {
        // Matching ignores case, but unmatched values keep their original case. For example,
        // "Vehicle" stays "Vehicle".
        return when (raw.lowercase()) {
            "cat" -> "pet"
            "dog" -> "pet"
            "pet" -> "pet"
            "person" -> "human"
            "child" -> "human"
            "human" -> "human"
            "bell" -> "bell"
            "filter" -> "bell"
            "ai_filter" -> "bell"
            else -> raw.ifBlank { "other" }
        }
    }
}
