package com.evlevio.smarthome.viewer.ui.playback.data

import android.graphics.RectF
import com.evlevio.smarthome.viewer.bean.config.EventBean

/** A time of day to the second; timeText is "HH:mm:ss". */
data class DateTimeHMS(var hour: Int, var minute: Int, var second: Int) {
    val timeText: String get() = String.format("%02d:%02d:%02d", hour, minute, second)
    fun handleToSecond(): Int = hour * 3600 + minute * 60 + second
}

/** A time of day to the minute; timeText is "HH:mm". */
data class DateTimeHM(var hour: Int, var minute: Int) {
    val timeText: String get() = String.format("%02d:%02d", hour, minute)
    fun handleToSecond(): Int = hour * 3600 + minute * 60
}

/** A merged span of records or events, with its length in seconds. */
data class MergeTime(var startTime: DateTimeHMS, var endTime: DateTimeHMS, var allSecond: Int)

/** One event's own span, kept with the event it came from. */
data class MergeEventTime(var startTime: DateTimeHMS, var endTime: DateTimeHMS, var allSecond: Int, val eventBean: EventBean)

/** A time label drawn beside the timeline; canDelete marks labels that may give way to others. */
data class DrawTimeText(var timeText: String, var x: Float, var y: Float, var canDelete: Boolean)

/** One event type of the filter row. */
data class PBEventFilterBean(val eventId: Int, val icRes: Int, val eventName: String, var isSelected: Boolean, var isLock: Boolean)

/** An hour header (eventBean empty, hour set) or an event entry (hour -1). */
data class HourEventModel(val eventBean: EventBean, val hour: Int)

/** A highlighted rectangle of the timeline. */
data class DrawMergeTime(val rectF: RectF)

/** One area of the timeline: end and start time, seconds, height in px and the index of the highlight it matched. */
data class TimeArea(var endTime: DateTimeHMS, var startTime: DateTimeHMS, var allSecond: Int, var height: Int, var findIndex: Int)

/** An area as drawn, with the gap (zoom) that follows it. */
data class DrawTimeArea(
    val endTime: DateTimeHMS, val startTime: DateTimeHMS, val allSecond: Int, val height: Int, val isZoom: Boolean,
    val nextStartTime: DateTimeHMS, val nextEndTime: DateTimeHMS, val scale: Float, val startToEndTime: Int, val zoomHeight: Int
)

/** A block of events on the right of the timeline. */
data class DrawRightEventLayout(
    val endTime: DateTimeHMS,
    val eventList: MutableList<EventBean>,
    var eventIdList: MutableList<Int>,
    var hourEventList: MutableList<HourEventModel>,
    val topMargin: Float
) {
    var height: Int = 0
    var viewTopMargin: Int = 0
    var distanceTop: Int = 0
}

/** The drawn timeline of one zoom level. */
data class TimeRegion(
    val endTime: DateTimeHMS,
    val startTime: DateTimeHMS,
    val allSecond: Int,
    val totalHeight: Int,
    val timeType: Int,
    val timeLineType: Int,
    val highlightList: MutableList<DrawMergeTime>,
    val eventHighlightList: MutableList<DrawMergeTime>,
    val timeTextList: MutableList<DrawTimeText>,
    val eventLayoutList: MutableList<DrawRightEventLayout>,
    val timeAreaList: MutableList<DrawTimeArea>
)

/** A device command that failed with the SDK's code and message. */
class DeviceControlException(val code: Int, message: String?) : Exception(message)
