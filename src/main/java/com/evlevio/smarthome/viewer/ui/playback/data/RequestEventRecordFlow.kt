/*
 * Builds a cold flow that emits one PlayBackData for the requested day and playback mode. It first
 * reads the device's offline state, TF card presence and the calendar days from 30 days back, then
 * decides whether the day can be shown. If it cannot, a default object with an error code is
 * emitted. Otherwise cloud records (mode 0) or paged event records (other modes) are loaded with
 * the day's cloud events and merged by the helper, and an exception there yields the same default
 * shape.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.util.ZJUtil
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry

class RequestEventRecordFlow(private val helper: PlayBackDataHelper, private val deviceId: String, private val currPlayBackMode: Int, private val day: String) {

    /**
     * Nothing runs until collection, and each collection repeats every request.
     */
    fun build(): Flow<PlayBackData> = flow {
        val isDeviceOffline = DeviceAbilityTools.getDeviceStatus(deviceId) == DeviceStatusEnum.OFFLINE  // 设备是否离线
        val hasTFCard = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.isHasTFCard
        // Start date is today minus 30 days, formatted in GMT as yyyy-MM-dd, so the calendar
        // covers roughly the last month.
        val startDate = ZJUtil.date2StringGMT("yyyy-MM-dd", ZJUtil.calculateByDate(Date(), -30))

        val hasCloudCharge = true
        var errorCode = 0

        //判断日历
        val oldDays = helper.getCalendarDays(deviceId, startDate, currPlayBackMode).toMutableList()
        oldDays.size
        val containsDay = oldDays.contains(day)
        // The day is shown only when it appears in the calendar list.
        var showView = containsDay
        if (!showView) {
            errorCode = 0
        }
        // Only mode 1 checks the card and online state; offline is checked last, so an offline
        // device without a card reports 2, not 1.
        if (currPlayBackMode == 1) {
            if (!hasTFCard) {
                //没有插卡
                errorCode = 1
                showView = false
            }
            if (isDeviceOffline) {
                //设备处于离线
                errorCode = 2
                showView = false
            }
        }
        if (!showView) {
            val playBackData = PlayBackData()
            //设置默认时间
            playBackData.videoPlayTime = "$day 00:00:00"
            playBackData.calendarTimeList = oldDays
            playBackData.requestDay = day
            playBackData.errorCode = errorCode
            playBackData.hasCloudCharge = hasCloudCharge
            emit(playBackData)
        } else {
            val result: PlayBackData = try {
                val recordBean: MutableList<RecordBean> =
                    if (currPlayBackMode == 0) {
                        try {
                            // retry(3) allows up to four attempts, and if all of them fail an
                            // empty list is used instead of failing the whole result.
                            flow {
                                emit(helper.getCloudRecordList(deviceId, day, currPlayBackMode))
                            }.retry(3) { true }.first()
                        } catch (e: Exception) {
                            mutableListOf()
                        }
                    } else {
                        // 分页请求录像，直到结束时间不在当天、没有数据或超过80页
                        val recordList = mutableListOf<RecordBean>()
                        var startTime = "$day 00:00:00"
                        var pageIndex = 0
                        // Each page returns an end time that becomes the next start time. Paging
                        // continues while that time is still on the day and the page is non-empty.
                        // pageIndex runs from 0 to 80, so at most 81 requests are made.
                        while (true) {
                            val pair = helper.getEventRecordList(deviceId, startTime, pageIndex)
                            val first = pair.first
                            recordList.addAll(pair.second)
                            pageIndex++
                            val endDate = first.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                            if (endDate == day && pair.second.isNotEmpty()) {
                                if (pageIndex <= 80) {
                                    startTime = first
                                    continue
                                }
                                helper.cardPageNum
                            }
                            // 按开始时间倒序
                            recordList.sortWith { bean, bean1 -> bean1.startTime.compareTo(bean.startTime) }
                            break
                        }
                        recordList
                    }
                var eventRequestCount = 0
                // Uses the same retry and empty-list fallback as the cloud record request.
                val eventBeanList: MutableList<EventBean> = try {
                    flow {
                        emit(helper.getCloudEventList(deviceId, day, currPlayBackMode).also { eventRequestCount++ }.toMutableList())
                    }.retry(3) { true }.first()
                } catch (e: Exception) {
                    mutableListOf()
                }

                recordBean.size
                eventBeanList.size
                val supportEventType = helper.filterSupportedEventType(deviceId, hasCloudCharge)
                // The merge receives the supported event types, and the raw lists are attached
                // afterwards as well.
                val recordEvent = helper.handleRecordAndEventData(day, recordBean, eventBeanList, supportEventType)
                recordEvent.calendarTimeList = oldDays
                recordEvent.hasCloudCharge = hasCloudCharge
                recordEvent.filterEventTypeList = supportEventType.toMutableList()
                recordEvent.requestDay = day
                recordEvent.recordList = recordBean
                recordEvent.eventList = eventBeanList
                recordEvent
            } catch (t: Exception) {
                t.printStackTrace()
                val playBackData = PlayBackData()
                //设置默认时间
                playBackData.videoPlayTime = "$day 00:00:00"
                playBackData.calendarTimeList = oldDays
                playBackData.requestDay = day
                playBackData.errorCode = errorCode
                playBackData.hasCloudCharge = hasCloudCharge
                playBackData
            }
            emit(result)
        }
    }
}
