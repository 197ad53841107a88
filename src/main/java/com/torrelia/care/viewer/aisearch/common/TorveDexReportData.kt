package com.torrelia.care.viewer.aisearch.common

/** A daily report: its events, the AI summary, generations left, and the server status ("1" generating, "2" ready, "3" failed). */
data class TorveDexReportData(
    val eventList: List<TorveDexEventSummaryBean> = emptyList(),
    val summary: String = "",
    val remainCount: Int = 0,
    val hasData: Boolean = false,
    val status: String = "",
    val taskId: String = ""
) {
    val eventSummaries: List<TorveDexEventSummaryBean> get() = eventList
    val aiSummary: String get() = summary
    val hasReport: Boolean get() = hasData
    val queryStatus: String get() = status
}
