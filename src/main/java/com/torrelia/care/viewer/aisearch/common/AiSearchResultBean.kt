package com.torrelia.care.viewer.aisearch.common

/** One picture found by an AI search: its cloud file, event time and texts. */
data class AiSearchResultBean(
    val fileId: String = "",
    val eventTime: String = "",
    val title: String = "",
    val content: String = ""
)
