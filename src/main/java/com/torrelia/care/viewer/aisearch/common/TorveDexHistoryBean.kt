package com.torrelia.care.viewer.aisearch.common

/** One day of the daily report history. */
data class TorveDexHistoryBean(
    val id: String = "",
    val date: String = "",
    val summary: String = "",
    val taskId: String = ""
)
