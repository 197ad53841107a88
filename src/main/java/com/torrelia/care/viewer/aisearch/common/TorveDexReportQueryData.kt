package com.torrelia.care.viewer.aisearch.common

/** Reply of the daily report query. */
data class TorveDexReportQueryData(
    val eventList: List<TorveDexReportEventApiBean> = emptyList(),
    val status: String = "",
    val shortContent: String = "",
    val content: String = "",
    val timeLeft: String = "",
    val taskId: String = ""
)
