/*
 * Builds the message list for one selected day from viewModel.eventsByDate, putting an hour
 * heading on each item that starts a new hour, and emits it with summary counts. As a side effect
 * it clears and refills viewModel.dayRangeMap, so code reading that map should run after this
 * emission. The day comes from filterEventBean's createTime, or from the current date when
 * filterEventBean is null.
 */
package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.ui.playback.data.handleStringToHMS
import kotlinx.coroutines.flow.FlowCollector
import app.log.Logger
import app.util2.DateUtil2

/** 日期项 key 与 createTime 前缀对比时用到的 "yyyy-MM-dd" */
private const val DATE_PREFIX_FORMAT = "yyyy-MM-dd"

/** 按选中日期筛选事件，每个小时的第一条带上小时标题，然后发射结果 */
internal suspend fun FlowCollector<Pair<List<MsgEventItemBean>, MessageRvData>>.emitFilteredMsgEvents(
    viewModel: MessageViewModelV2,
    filterEventBean: EventBean?,
    filterNoVideoEvent: Boolean,
) {
    viewModel.selectedEventTypes.forEach { Logger.trace("EventTest",  "filterMsgEventListByDay selectedEventTypeList filterMsgEventListByDay selectInfo:$it") }

    // 重新筛选前清空 dayRangeMap
    viewModel.dayRangeMap.clear()

    val newList = mutableListOf<MsgEventItemBean>()
    val finalDateStr = filterEventBean?.createTime ?: DateUtil2.getCurrentDate()
    // Reduces the chosen date to the same day-key form as the map keys, so the equality check
    // below can match.
    val finalDateKey = DateUtil2.parseAndFormat(finalDateStr, DATE_PREFIX_FORMAT, DATE_PREFIX_FORMAT)

    var globalAllCount = 0
    var allAllEventCount = 0

    val eventBeanMap = viewModel.eventsByDate

    eventBeanMap.forEach { (dateKey, eventList) ->
        // 只处理选中的日期
        if (dateKey != finalDateKey) return@forEach

        // Index just before the day's first item, so it is -1 while the list is still empty; the
        // stored range ends at the day's last index.
        val tempDayStartIndex = newList.size - 1
        var tempDayEventCount = 0
        var lastHour = -1
        var isFirstOfDay = true

        // 遍历选中日期内的所有事件
        for (eventBean in eventList) {
            Logger.trace("EventTest", "filterMsgEventListByDay eventID:${eventBean.eventId},iotType:${eventBean.ioTType},title:${eventBean.title},content:${eventBean.content}")
            Logger.trace("EventTest", "is contains:${viewModel.selectedEventTypes.contains(EventTypeSelection(eventBean.eventId, ioType = eventBean.ioTType))}")

            // Skipped events are not counted, so they affect neither the range nor the totals.
            if (filterNoVideoEvent && eventBean.eventId == 101201) continue

            val eventCreateTime = eventBean.createTime
            val splitTimeArray = eventCreateTime.split(" ")
            // Drops events whose createTime has no time part or whose date part differs from the
            // map key.
            if (splitTimeArray.size < 2 || splitTimeArray[0] != dateKey) continue

            val timeStr = splitTimeArray[1]
            val hms = handleStringToHMS(timeStr)
            val currentHour = hms.hour

            // A heading is added whenever the hour differs from the previous kept event's hour, so
            // hours 9, 9, 8 give "09:00" on the first item, no heading on the second and "08:00"
            // on the third.
            if (lastHour != currentHour) {
                lastHour = currentHour
                val hourTitle = if (currentHour < 10) "0$currentHour" else "$currentHour"
                newList.add(MsgEventItemBean(null, 0, eventBean, "$hourTitle:00", isFirstOfDay))
            } else {
                newList.add(MsgEventItemBean(null, 0, eventBean, null, isFirstOfDay))
            }
            tempDayEventCount++
            isFirstOfDay = false
        }

        // 更新当前日期的范围 + 计数
        viewModel.dayRangeMap[dateKey] = DayEventRange(tempDayStartIndex, newList.size - 1, tempDayEventCount)

        globalAllCount += tempDayEventCount
        // The flag only records whether the day under allKey() kept any event; it becomes the
        // boolean in MessageRvData.
        if (allKey() == dateKey && tempDayEventCount > 0) {
            allAllEventCount = 1
        }
    }

    // 筛选结果为空 → 清空
    if (globalAllCount == 0) {
        newList.clear()
    }

    // Emits the list with -1, the total kept count and the allKey() flag.
    emit(
        Pair(newList, MessageRvData(-1, globalAllCount, allAllEventCount != 0))
    )
}
