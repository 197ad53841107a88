package com.torrelia.care.viewer.aisearch.common

/** An event category as the daily report reply lists it. */
data class TorveDexReportEventApiBean(
    val eventId: String = "",
    val name: String = "",
    val isCustomized: String = "",
    val description: String = "",
    val total: String = "",
    val detail: List<Detail> = emptyList()
) {
    data class Detail(val time: String = "", val title: String = "")
}
