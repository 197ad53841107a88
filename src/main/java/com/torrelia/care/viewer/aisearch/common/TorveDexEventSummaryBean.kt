/*
 * Holds one event category of a daily report. The getters at the end are read-only aliases that
 * return the stored fields under other names, with no conversion.
 */
package com.torrelia.care.viewer.aisearch.common

/** One event category of a daily report, with its first and last frame. */
data class TorveDexEventSummaryBean(
    val eventId: String = "",
    val name: String = "",
    val isCustomized: String = "",
    val description: String = "",
    val totalCount: Int = 0,
    val firstFrameTime: String = "",
    val firstFrameTitle: String = "",
    val lastFrameTime: String = "",
    val lastFrameTitle: String = "",
    val filterMode: String = ""
) {
    /**
     * For example, with totalCount = 5, count also returns 5.
     */
    val eventName: String get() = name
    val count: Int get() = totalCount
    val eventType: String get() = eventId
    val summaryIconType: String get() = filterMode
    val firstTime: String get() = firstFrameTime
    val firstDescription: String get() = firstFrameTitle
    val lastTime: String get() = lastFrameTime
    val lastDescription: String get() = lastFrameTitle
}
