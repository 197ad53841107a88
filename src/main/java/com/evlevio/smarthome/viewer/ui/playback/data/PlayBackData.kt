/*
 * Bundles playback state in one mutable holder: integer-keyed timeline regions, merged time spans,
 * start and end times, calendar entries, event filters, records, events, hourly events and an
 * error code.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.RecordBean

/**
 * Defaults give an empty instance with error code 0, empty strings and collections, and times of
 * 0, 0, 0; copy() shares these same mutable lists and map, so editing one instance's collections
 * changes the other's too.
 */
data class PlayBackData(
    val timeLineData: MutableMap<Int, TimeRegion> = mutableMapOf(),
    var videoPlayTime: String = "",
    val videoMergeTimeList: MutableList<MergeTime> = mutableListOf(),
    val startTime: DateTimeHMS = DateTimeHMS(0, 0, 0),
    val endTime: DateTimeHMS = DateTimeHMS(0, 0, 0),
    var calendarTimeList: MutableList<String> = mutableListOf(),
    var hasCloudCharge:Boolean = false,
    var filterEventTypeList : MutableList<PBEventFilterBean> = ArrayList(),
    var requestDay : String = "",
    var recordList :MutableList<RecordBean> = mutableListOf(),
    var eventList : MutableList<EventBean> = mutableListOf(),
    var hourEventList : MutableList<HourEventModel> = mutableListOf(),
    var errorCode :Int = 0
)
