/*
 * Turns one event summary into at most three timeline rows: the first occurrence, an optional
 * marker row and the last occurrence, each with its time cut down to HH:mm. The marker row carries
 * iconType "more", which isMore tests so DailyTimelineAdapter can draw it differently. The object
 * holds no state beyond a fixed regex, so calls are independent.
 */
package torvedex

import com.torrelia.care.viewer.aisearch.common.TorveDexEventSummaryBean
import com.torrelia.care.viewer.aisearch.common.TorveDexTimelineItemBean

import java.text.SimpleDateFormat
import java.util.Locale

object DailyEventMapper {

    /**
     * Captures a trailing HH:mm with optional seconds at the end of the text, so "T08:15:30"
     * yields "08:15".
     */
    private val TIME_REGEX = Regex("(\\d{2}:\\d{2})(?::\\d{2})?$")

    fun buildTimeline(item: TorveDexEventSummaryBean): List<TorveDexTimelineItemBean> {
        // eventType is preferred and summaryIconType is used only when it is blank; both rows
        // share the result.
        val iconType = item.eventType.ifBlank { item.summaryIconType }
        val firstItem = createItem(item.firstTime, item.firstDescription, iconType)
        val lastItem = createItem(item.lastTime, item.lastDescription, iconType)
        if (firstItem == null && lastItem == null) {
            return emptyList()
        }
        if (firstItem == null) {
            return listOfNotNull(lastItem)
        }
        if (lastItem == null) {
            return listOf(firstItem)
        }
        // The comparison uses the formatted times, so first and last values that differ only in
        // seconds collapse into one row.
        if (isSameItem(firstItem, lastItem)) {
            return listOf(firstItem)
        }
        // A count of 3 or more means events fall between first and last; a count of 2 or less
        // shows just the two rows.
        if (item.count > 2) {
            // Placeholder entry between first and last event
            return listOf(firstItem, TorveDexTimelineItemBean("...", "", "more"), lastItem)
        }
        return listOf(firstItem, lastItem)
    }

    private fun createItem(
        timeText: String,
        descriptionText: String,
        iconType: String
    ): TorveDexTimelineItemBean? {
        // A row needs a time or a description; when both are blank, no row is made for it.
        if (timeText.isBlank() && descriptionText.isBlank()) {
            return null
        }
        return TorveDexTimelineItemBean(formatTime(timeText), descriptionText, iconType)
    }

    fun isMore(item: TorveDexTimelineItemBean) = item.iconType == "more"

    private fun isSameItem(first: TorveDexTimelineItemBean, second: TorveDexTimelineItemBean) =
        first.time == second.time && first.description == second.description

    /**
     * Tries a full timestamp, then one without seconds, then the regex, and returns the raw text
     * last; "8:15" matches none of these and comes back unchanged.
     */
    fun formatTime(rawTime: String): String {
        if (rawTime.isBlank()) {
            return ""
        }
        return parseTime(rawTime, "yyyy-MM-dd HH:mm:ss")
            ?: parseTime(rawTime, "yyyy-MM-dd HH:mm")
            ?: TIME_REGEX.find(rawTime.trim())?.groupValues?.getOrNull(1)
            ?: rawTime
    }

    private fun parseTime(rawTime: String, pattern: String): String? {
        return try {
            // Locale.US keeps the digits ASCII. A fresh formatter per call means callers share no
            // formatter state.
            val parser = SimpleDateFormat(pattern, Locale.US)
            val date = parser.parse(rawTime.trim()) ?: return null
            SimpleDateFormat("HH:mm", Locale.US).format(date)
        } catch (e: Exception) {
            null
        }
    }

}
