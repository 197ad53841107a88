/*
 * Builds the data behind a playback timeline for one device and day. It wraps SDK callbacks for
 * calendar days, record lists and event lists, from cloud or local storage, into suspend
 * functions, and decides which event-type filters the device offers. The Flow builders run those
 * calls and then handleRecordAndEventData on Dispatchers.Default. That method merges nearby time
 * ranges, slices the day into areas at nine zoom scales, and lays out highlight rectangles, event
 * groups and time labels for each scale, using pixel sizes read once when the class is built. The
 * checkTimeValid functions later snap a chosen time onto the merged record ranges it returned.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import android.graphics.RectF
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.bean.prop.MotionProp
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback
import com.evlevio.smarthome.viewer.callback.IRecordListCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.evlevio.smarthome.viewer.util.ZJUtil
import java.io.File
import java.io.FileWriter
import java.io.Writer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds only values read at construction; every method works in local variables and no method
 * stores results in the instance.
 */
class PlayBackDataHelper {
    /**
     * Pixel sizes come from dimension resources, read once at construction and rounded. areaHeight
     * is the height of one timeline area at every zoom scale; the margins and distances below
     * place rectangles, labels and event groups.
     */
    private val areaHeight = ApplicationProxy.application.resources.getDimension(R.dimen.dp_65).roundToInt()
    private val textLeftMargin = ApplicationProxy.application.resources.getDimension(R.dimen.dp_20).roundToInt()
    private val timeLineLeftMargin = ApplicationProxy.application.resources.getDimension(R.dimen.dp_80).roundToInt()
    private val timeLineWidth = ApplicationProxy.application.resources.getDimension(R.dimen.dp_6).roundToInt()
    private val eventListDistance = ApplicationProxy.application.resources.getDimension(R.dimen.dp_60).roundToInt()
    private val leftTimeDistance = ApplicationProxy.application.resources.getDimension(R.dimen.dp_30).roundToInt()
    /**
     * Screen size is captured once in a val, so it does not follow later size changes while this
     * instance lives. Width sets the record rectangles' right edge, and height pads the last event
     * group.
     */
    private val screenHeight = ZJUtil.getScreenHeight(ApplicationProxy.application)
    private val screenWidth = ZJUtil.getScreenWidth(ApplicationProxy.application)

    /**
     * Largest gap in seconds between two ranges that still joins them, used for the drawn record
     * ranges and for event groups; the returned record list uses a 1-second gap instead.
     */
    private val secOffset = 15
    /**
     * Count handed to the SDK's local record list request in getEventRecordList, whatever num the
     * caller passes.
     */
    val cardPageNum = 50

    /**
     * 过滤设备支持的事件类型
     */
    fun filterSupportedEventType(
        deviceId: String,
        hasCloudCharge: Boolean
    ): List<PBEventFilterBean> {

        // Face filtering is offered only when the AI info exists and reports face support; a null
        // aiInfo counts as no support.
        val aiInstance = ZJViewerSdk.getInstance().newAIInstance(deviceId)
        val aiInfo = aiInstance.aiInfo
        val supportFace = aiInfo?.isSupportAIFace ?: false

        val iotInstance = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        val iotList = iotInstance.innerIoTInfo.ioTList
        var hasMotion = false
        var hasHuman = false
        // Only the first MOTION entry is read. The loop breaks after it even when its prop fails
        // to deserialize, and each flag is set when the matching field of MotionProp is non-null.
        for (iotBean in iotList) {
            if (iotBean.ioTType == AIIoTTypeEnum.MOTION) {
                val motionProp = JsonSerializer.deSerialize(iotBean.prop, MotionProp::class.java)
                if (motionProp != null) {
                    hasMotion = motionProp.motion != null
                    hasHuman = motionProp.human != null
                }
                break
            }
        }

        val algorithmEvents = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents
        var hasBird = false
        var hasSquirrel = false
        // 判断鸟类和松鼠检测事件是否存在
        algorithmEvents?.eventIdList?.run {
            for (eventBean in this) {
                if (eventBean.eventId == 200002) {
                    hasBird = true

                } else if (eventBean.eventId == 200003) {
                    hasSquirrel = true
                }
            }
        }

        // Entries are added in a fixed order (motion, human, face, bird, squirrel), and only for
        // features found above. Motion and human use the caller's cloud-charge flag, while face,
        // bird and squirrel ask CloudChargePackageManager per device. Each entry passes that flag
        // and its negation as the last two arguments.
        val result = mutableListOf<PBEventFilterBean>()
        if (hasMotion) {
            result.add(PBEventFilterBean(
                100000,
                R.mipmap.event_ic_motion,
                ApplicationProxy.application.getString(R.string.alarm_motion_detect_label),
                hasCloudCharge,
                !hasCloudCharge
            ))
        }

        if (hasHuman) {
            result.add(PBEventFilterBean(
                100001,
                R.mipmap.event_ic_human,
                ApplicationProxy.application.getString(R.string.push_body_detected_alert_title),
                hasCloudCharge,
                !hasCloudCharge
            ))
        }

        if (supportFace) {
            val faceCharge = CloudChargePackageManager.getInstance().isFaceCharge(deviceId)
            result.add(PBEventFilterBean(
                100002,
                R.mipmap.event_ic_facedet,
                ApplicationProxy.application.getString(R.string.alarm_face_detect_label),
                faceCharge,
                !faceCharge
            ))
        }

        if (hasBird) {
            val birdCharge = CloudChargePackageManager.getInstance().isBirdIdentificationService(deviceId)
            result.add(PBEventFilterBean(
                200002,
                R.mipmap.event_ic_bird,
                ApplicationProxy.application.getString(R.string.bird_recognition),
                birdCharge,
                !birdCharge
            ))
        }

        if (hasSquirrel) {
            val squirrelCharge = CloudChargePackageManager.getInstance().isSquirrelIdentificationService(deviceId)
            result.add(PBEventFilterBean(
                200003,
                R.mipmap.event_ic_squirrel,
                ApplicationProxy.application.getString(R.string.squirrel_detection),
                squirrelCharge,
                !squirrelCharge
            ))
        }

        return result
    }

    /**
     * Resumes with the day list, with an empty list when the SDK passes null, and with an empty
     * list on error, so callers cannot tell a failure from a day without recordings. Mode 0
     * queries the cloud calendar from fromDay; any other mode asks the local calendar from a fixed
     * start and ignores fromDay.
     */
    suspend fun getCalendarDays(deviceId: String, fromDay: String, currPlayBackMode: Int): List<String> = suspendCoroutine {
        val calendarCallback = object : IRecordCalendarCallback {
            override fun onSuccess(daysList: MutableList<String>?) {
                it.resume(daysList ?: mutableListOf())
            }

            override fun onError(code: Int) {
                it.resume(mutableListOf())
            }
        }

        if (currPlayBackMode == 0) {
            ZJViewerSdk.getInstance().newRecordInstance(deviceId).getCloudRecordCalendar(fromDay, calendarCallback)
        } else {
            ZJViewerSdk.getInstance().newRecordInstance(deviceId).getLocalRecordCalendar("1970-01-01", calendarCallback)
        }
    }

    /**
     * Mode 0 reads cloud events and any other mode reads local events for the day. Errors and null
     * lists both resume with an empty list, and needTryAgain is not looked at.
     */
    suspend fun getCloudEventList(deviceId: String, day: String, currPlayBackMode: Int): List<EventBean> = suspendCoroutine {
        val eventCallback = object : IEventListCallback {
            override fun onSuccess(needTryAgain: Boolean, list: MutableList<EventBean>?) {
                it.resume(list ?: mutableListOf())
            }

            override fun onError(code: Int) {
                it.resume(mutableListOf())
            }
        }
        if (currPlayBackMode == 0) {
            ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(day, eventCallback)
        } else {
            ZJViewerSdk.getInstance().newMessageInstance(deviceId).getLocalEventList(day, eventCallback)
        }
    }

    /**
     * Both lists are read as newest first: the first entries give the latest time of the day and
     * the last entries give the earliest, and the merge loops and the downward slicing depend on
     * that order. Timestamps are split on a space into a day part and a clock part; a part that
     * falls on another day is clamped to the day's start or end. The result holds one TimeRegion
     * per zoom type 2 to 10, the 1-second record ranges for seeking, the hour-grouped events and
     * the first record's start time.
     */
    suspend fun handleRecordAndEventData(
        day: String,
        recordBeansParam: List<RecordBean>,
        eventBeansParam: List<EventBean>,
        filterEventTypeList: List<PBEventFilterBean>
    ): PlayBackData {
        // With no records and no events, the result is an empty PlayBackData whose play time is
        // midnight of the day.
        if(recordBeansParam.isNullOrEmpty() && eventBeansParam.isNullOrEmpty()) {
            val playBackData = PlayBackData()
            playBackData.videoPlayTime = "$day 00:00:00"
            return playBackData
        }

        // 录像开始，录像结束
        val recordStartTime: DateTimeHMS
        val recordEndTime: DateTimeHMS
        // 事件开始，事件结束
        val eventStartTime: DateTimeHMS
        val eventEndTime: DateTimeHMS

        val recordFirstBean = recordBeansParam.firstOrNull()
        val eventFirstBean = eventBeansParam.firstOrNull()
        if(recordFirstBean != null) {
            // A record whose end lies on another day pins the top of the timeline at 23:59:59. An
            // empty list gives zero, so the other list decides.
            val splitStr = recordFirstBean.endTime.split(" ")
            recordEndTime = if(splitStr[0] == day) handleStringToHMS(splitStr[1]) else DateTimeHMS(
                23,
                59,
                59
            )
        } else {
            recordEndTime = DateTimeHMS(0, 0, 0)
        }

        if(eventFirstBean != null) {
            val splitStr = eventFirstBean.endTime.split(" ")
            eventEndTime = if(splitStr[0]== day) handleStringToHMS(splitStr[1]) else DateTimeHMS(23, 59, 59)
        } else {
            eventEndTime = DateTimeHMS(0, 0, 0)
        }

        // 获取开始时间
        val startTime: DateTimeHMS
        // startTime is the record end only when compareToHMS returns 1 for it against the event
        // end; otherwise it is the event end. This latest time is the top of the timeline.
        if(recordEndTime.compareToHMS(eventEndTime) == 1) {
            startTime = recordEndTime
        } else {
            startTime = eventEndTime
        }

        val recordLastBean = recordBeansParam.lastOrNull()
        val eventLastBean = eventBeansParam.lastOrNull()
        if(recordLastBean != null) {
            val splitStr = recordLastBean.startTime.split(" ")
            recordStartTime = if(splitStr[0] == day) handleStringToHMS(splitStr[1]) else DateTimeHMS(0, 0, 0)
        } else {
            recordStartTime = DateTimeHMS(0, 0, 0)
        }

        if(eventLastBean != null) {
            val splitStr = eventLastBean.createTime.split(" ")
            eventStartTime = if(splitStr[0]== day) handleStringToHMS(splitStr[1]) else DateTimeHMS(0, 0, 0)
        } else {
            eventStartTime = DateTimeHMS(0, 0, 0)
        }

        // 获取结束时间
        val endTime: DateTimeHMS
        // endTime is the record start when compareToHMS returns -1 against the event start, and
        // otherwise the event start, giving the bottom of the timeline. An empty list contributes
        // DateTimeHMS(0, 0, 0) to this comparison.
        if(recordStartTime.compareToHMS(eventStartTime) == -1) {
            endTime = recordStartTime
        } else {
            endTime = eventStartTime
        }

        val startSecond = startTime.handleToSecond()
        val endSecond = endTime.handleToSecond()

        // A top at zero seconds leaves no span to slice, so the method returns the same empty
        // result as for two empty lists.
        if(startSecond == 0) {
            val playBackData = PlayBackData()
            playBackData.videoPlayTime = "$day 00:00:00"
            return playBackData
        }

        // 总共时间段
        val allSecond = startSecond - endSecond

        // 根据筛选事件类型过滤出相应的事件
        val filterTypeList = mutableListOf<Int>()
        // Selected filter ids decide which events are kept. If some are selected, only matching
        // events stay. If the filter list itself is empty, every event stays. If filters exist but
        // none is selected, eventBeans stays empty and no event is drawn.
        for(filterType in filterEventTypeList) {
            if(filterType.isSelected) {
                filterTypeList.add(filterType.eventId)
            }
        }

        val eventBeans = mutableListOf<EventBean>()
        if(filterTypeList.isNotEmpty()) {
            for(eventBean in eventBeansParam) {
                if(filterTypeList.contains(eventBean.eventId)) {
                    eventBeans.add(eventBean)
                }
            }
        } else if(filterEventTypeList.isEmpty()) {
            eventBeans.addAll(eventBeansParam)
        }

        // 计算出每段录像的高亮区域
        val recordHighlightList = mutableListOf<MergeTime>()
        val recordMergeHighlightList = mutableListOf<MergeTime>()
        // Each record is folded into two lists at once. recordMergeHighlightList joins gaps up to
        // secOffset and drives the drawn record highlights, while recordHighlightList joins gaps
        // up to 1 second and is returned for seeking. Because records come newest first, each one
        // is compared with the earlier bound of the last merged range.
        for (recordBean in recordBeansParam) {
            val recordStartTimeSplit = recordBean.startTime.split(" ")
            val recordEndTimeSplit = recordBean.endTime.split(" ")
            val startHms = if(recordStartTimeSplit[0] == day) handleStringToHMS(recordStartTimeSplit[1]) else DateTimeHMS(0, 0, 0)
            val endHms = if(recordEndTimeSplit[0] == day) handleStringToHMS(recordEndTimeSplit[1]) else DateTimeHMS(23, 59, 59)

            // startSec holds the record's later bound and endSec its earlier one, matching the
            // top-down direction of the timeline. Every comparison in both merge blocks below uses
            // this reading.
            val startSec = endHms.handleToSecond()
            val endSec = startHms.handleToSecond()

            // 处理是否需要合并录像
            if(recordMergeHighlightList.size > 0) {
                val lastReplace = recordMergeHighlightList[recordMergeHighlightList.size - 1]
                val lastStart = lastReplace.startTime.handleToSecond()
                val lastEnd = lastReplace.endTime.handleToSecond()

                // offset is the gap between the previous range's earlier bound and this record's
                // later bound. Example: previous range 1000 to 1600, record 400 to 990. Then
                // startSec is 990, endSec is 400 and offset is 10, which is within 15. The range
                // becomes 400 to 1600, and allSecond is 1600 - 400 = 1200.
                val offset = lastStart - startSec
                if (offset in 0..secOffset) {
                    lastReplace.startTime = startHms
                    if(startSec > lastEnd) {
                        lastReplace.endTime = endHms
                    }

                    lastReplace.allSecond = lastEnd - endSec
                } else if(lastStart < startSec) {
                    if(endSec < lastStart) {
                        lastReplace.startTime = startHms
                    }

                    if(startSec > lastEnd) {
                        lastReplace.endTime = endHms
                    }

                    lastReplace.allSecond = lastEnd - endSec
                } else if(lastStart <= endSec && lastEnd >= startSec) {
                    // 已包含在上一段合并录像中，跳过本条录像
                    continue
                } else {
                    // A gap wider than secOffset starts a new range whose allSecond is the later
                    // bound minus the earlier one. A record judged to lie inside the last range
                    // skips the rest of this iteration with continue, so it is also left out of
                    // recordHighlightList.
                    recordMergeHighlightList.add(MergeTime(startHms, endHms, startSec - endSec))
                }
            } else {
                recordMergeHighlightList.add(MergeTime(startHms, endHms, startSec - endSec))
            }

            // 普通录像高亮区域
            if(recordHighlightList.size > 0) {
                // Same folding as above with a 1-second tolerance; a record lying inside the last
                // range adds nothing here.
                val lastReplace = recordHighlightList[recordHighlightList.size - 1]
                val lastStart = lastReplace.startTime.handleToSecond()
                val lastEnd = lastReplace.endTime.handleToSecond()

                val offset = lastStart - startSec
                if (offset in 0..1) {
                    lastReplace.startTime = startHms

                    if(startSec > lastEnd) {
                        lastReplace.endTime = endHms
                    }

                    lastReplace.allSecond = lastEnd - endSec
                } else if(lastStart < startSec) {
                    if(endSec < lastStart) {
                        lastReplace.startTime = startHms
                    }

                    if(startSec > lastEnd) {
                        lastReplace.endTime = endHms
                    }

                    lastReplace.allSecond = lastEnd - endSec
                } else if(!(lastStart <= endSec && lastEnd >= startSec)) {
                    recordHighlightList.add(MergeTime(startHms, endHms, startSec - endSec))
                }
            } else {
                recordHighlightList.add(MergeTime(startHms, endHms, startSec - endSec))
            }
        }

        // 普通录像高亮列表
        val hourRecordHighlightList = mutableListOf<MergeTime>()
        // Starts as a copy of the 15-second record ranges; event ranges are added later, and the
        // union feeds the area slicing. The list holds the same MergeTime objects, not copies.
        hourRecordHighlightList.addAll(recordMergeHighlightList)

        // 计算出事件右边每行的布局文件显示事件时间
        var lastHour = -1
        // hourEventBeans gets a header entry, an empty EventBean tagged with the hour, each time
        // the start hour changes between consecutive events, then the event itself tagged -1. It
        // is returned as hourEventList.
        val hourEventBeans = mutableListOf<HourEventModel>()

        // Holds one entry per kept event, never merged, used in step five to place each event on
        // the right side.
        val mergeEventHightlightList = mutableListOf<MergeEventTime>()

        // 计算出指定事件类型的事件高亮区域
        val eventHighlightList = mutableListOf<Pair<MergeTime, MutableList<EventBean>>>()
        // 计算出事件左边高亮时间段
        val eventMergeHighlightList = mutableListOf<MergeTime>()
        // Events are grouped like records, but here startSec is the event start and endSec its
        // end. eventHighlightList and eventMergeHighlightList are always appended together, so
        // their last entries describe the same group and are widened in step. The first list also
        // collects the group's events.
        for (eventBean in eventBeans) {
            val eventStartTimeSplit = eventBean.createTime.split(" ")
            val eventEndTimeSplit = eventBean.endTime.split(" ")
            val startHms = if(eventStartTimeSplit[0] == day) handleStringToHMS(eventStartTimeSplit[1]) else DateTimeHMS(0, 0, 0)
            val endHms = if(eventEndTimeSplit[0] == day) handleStringToHMS(eventEndTimeSplit[1]) else DateTimeHMS(23, 59, 59)

            // The hour header uses the event's start hour. A start on another day is clamped to
            // 0:00:00, so such events fall under hour 0.
            val hour = startHms.hour
            if(lastHour != hour) {
                lastHour = hour
                val hourEventBean = EventBean()
                hourEventBeans.add(HourEventModel(hourEventBean, lastHour))
            }
            hourEventBeans.add(HourEventModel(eventBean, -1))

            val endSec = endHms.handleToSecond()
            val startSec = startHms.handleToSecond()

            val endSec2 = endHms.handleToSecond()
            val startSec2 = startHms.handleToSecond()
            mergeEventHightlightList.add(MergeEventTime(startHms, endHms, endSec2 - startSec2, eventBean))

            // 处理高亮是否需要合并
            if(eventHighlightList.size > 0) {
                val pair1 = eventHighlightList[eventHighlightList.size - 1]
                val mergeTimeReplace1 = eventMergeHighlightList[eventMergeHighlightList.size - 1]
                val mergeTimeReplace = pair1.first
                val eventList = pair1.second

                val lastStart = mergeTimeReplace.startTime.handleToSecond()
                val lastEnd = mergeTimeReplace.endTime.handleToSecond()
                // offset is the gap from this event's end up to the group's earlier bound. A value
                // from 0 to secOffset joins the event to the group and moves the group's start to
                // this event's start.
                val offset = lastStart - endSec
                if (offset in 0..secOffset) {
                    mergeTimeReplace.startTime = startHms
                    if(endSec > lastEnd) {
                        mergeTimeReplace.endTime = endHms
                        mergeTimeReplace1.endTime = endHms
                    }

                    mergeTimeReplace.allSecond = mergeTimeReplace.endTime.handleToSecond() - startHms.handleToSecond()
                    eventList.add(eventBean)

                    mergeTimeReplace1.startTime = startHms
                    mergeTimeReplace1.allSecond = mergeTimeReplace.endTime.handleToSecond() - startHms.handleToSecond()
                } else if(lastStart < endSec) {
                    if(startSec < lastStart) {
                        mergeTimeReplace.startTime = startHms
                        mergeTimeReplace1.startTime = startHms
                    }

                    if(endSec > lastEnd) {
                        mergeTimeReplace.endTime = endHms
                        mergeTimeReplace1.endTime = endHms
                    }

                    mergeTimeReplace.allSecond = lastEnd - startSec
                    eventList.add(eventBean)

                    mergeTimeReplace1.allSecond = mergeTimeReplace.endTime.handleToSecond() - startHms.handleToSecond()
                } else if(!(lastStart <= startSec && lastEnd >= endSec)) {
                    // A gap wider than secOffset opens a new group in both lists. An event lying
                    // inside the last group joins neither list, but it still appears in
                    // hourEventBeans and mergeEventHightlightList.
                    val newList = mutableListOf<EventBean>()
                    newList.add(eventBean)
                    val pair = Pair(MergeTime(startHms, endHms, endHms.handleToSecond() - startHms.handleToSecond()), newList)
                    eventHighlightList.add(pair)

                    eventMergeHighlightList.add(MergeTime(startHms, endHms, endHms.handleToSecond() - startHms.handleToSecond()))
                }
            } else {
                val newList = mutableListOf<EventBean>()
                newList.add(eventBean)
                val pair = Pair(MergeTime(startHms, endHms, endHms.handleToSecond() - startHms.handleToSecond()), newList)
                eventHighlightList.add(pair)

                eventMergeHighlightList.add(MergeTime(startHms, endHms, endHms.handleToSecond() - startHms.handleToSecond()))
            }
        }

        // 普通录像和事件左边高亮时间合并
        hourRecordHighlightList.addAll(eventMergeHighlightList)
        // Record and event ranges are sorted by end time, latest first, so the following pass only
        // compares each range with the last kept one.
        hourRecordHighlightList.sortWith(Comparator<MergeTime> { o1, o2 -> o2.endTime.handleToSecond() - o1.endTime.handleToSecond() })

        val newHighlightList = mutableListOf<MergeTime>()
        // Joins overlapping or touching ranges. An offset at or below zero means this range's end
        // reaches the last kept range's start, so the kept range becomes the union. Example: kept
        // 1000 to 1600, next 800 to 1200: offset is -200 and the result is 800 to 1600. Widening
        // mutates the shared MergeTime objects, which also changes the entries of
        // recordMergeHighlightList used in step three.
        for(mergeTime in hourRecordHighlightList) {
            var startSec = mergeTime.startTime
            var endSec = mergeTime.endTime
            if(newHighlightList.size > 0) {
                val last = newHighlightList[newHighlightList.size - 1]
                val offset = last.startTime.handleToSecond() - endSec.handleToSecond()
                if(offset <= 0) {
                    if(startSec.handleToSecond() >= last.startTime.handleToSecond()) {
                        startSec = last.startTime
                    }

                    last.startTime = startSec
                    if(endSec.handleToSecond() <= last.endTime.handleToSecond()) {
                        endSec = last.endTime
                    }

                    last.endTime = endSec

                    last.allSecond = last.endTime.handleToSecond() - last.startTime.handleToSecond()

                } else if(last.startTime.handleToSecond() > startSec.handleToSecond() || last.endTime.handleToSecond() < endSec.handleToSecond()) {
                    newHighlightList.add(mergeTime)
                }
            } else {
                newHighlightList.add(mergeTime)
            }
        }

        // 第一步，计算所有时间段分成的区域
        val timeLineDataMap = mutableMapOf<Int, TimeRegion>()
        // Builds one TimeRegion per zoom type 2 to 10; the when maps each type to the seconds one
        // area covers, from 30 up to 7200.
        for (timeType in 2..10) {
            val timeLineType = when(timeType) {
                2 -> 30
                3 -> 60
                4 -> 120
                5 -> 300
                6 -> 600
                7 -> 900
                8 -> 1800
                9 -> 3600
                10 -> 7200
                else -> 30
            }

            val allAreaTime = mutableListOf<TimeArea>()
            // 按照时间段类型分成指定区域
            var newEndTime = startSecond
            // Slices the span downward from startSecond in steps of timeLineType. The last slice
            // is clipped at endSecond and marked as the tail. Example: startSecond 1000, endSecond
            // 900 and type 2 (30 s) give slices 970 to 1000, 940 to 970 and 910 to 940, then a
            // tail 900 to 910.
            while (newEndTime > endSecond) {
                var newStartTime: Int? = newEndTime - timeLineType
                val tailArea: Boolean

                val newStartHMS: DateTimeHMS
                val newEndHMS: DateTimeHMS
                if(newStartTime!! > endSecond) {
                    newStartHMS = handleSecondToHMS(newStartTime!!)
                    newEndHMS = handleSecondToHMS(newEndTime)
                    tailArea = false
                } else {
                    newStartTime = endSecond
                    newStartHMS = handleSecondToHMS(newStartTime!!)
                    newEndHMS = handleSecondToHMS(newEndTime)
                    tailArea = true
                }

                var index = -1
                var hasHighlight = false
                // 判断时间段里是否包含有高亮
                for(highlight in newHighlightList) {
                    index++
                    val mergeTimeReplaceEndTime = highlight.endTime.handleToSecond()
                    val mergeTimeReplaceStartTime = highlight.startTime.handleToSecond()

                    val offsetEndTime = newEndTime - mergeTimeReplaceEndTime
                    val offsetStartTime = mergeTimeReplaceStartTime - newStartTime

                    // A slice counts as highlighted when a range ends within timeLineType below
                    // the slice top, starts within timeLineType above the slice bottom, or covers
                    // the whole slice. index is then the position of the first such range in
                    // newHighlightList.
                    if(offsetEndTime in 0..timeLineType || offsetStartTime in 0..timeLineType || (mergeTimeReplaceEndTime >= newEndTime && mergeTimeReplaceStartTime <= newStartTime)) {
                        hasHighlight = true
                    }

                    if(hasHighlight) {
                        break
                    }
                }

                // Slices without a highlight are dropped, so empty stretches of the day take no
                // height and kept areas need not be contiguous in time. Kept areas get areaHeight
                // and a length of timeLineType, or the clipped length for the tail.
                if(hasHighlight) {
                    val timeLength = if(tailArea) {
                        newEndTime - endSecond
                    } else {
                        timeLineType
                    }

                    allAreaTime.add(TimeArea(newEndHMS, newStartHMS, timeLength, areaHeight, index))
                }

                newEndTime = newStartTime
            }

            // The last kept area is sized to its real length: height is allSecond times pixels per
            // second, plus one. Example: areaHeight 130, type 60 and a 30-second tail give 30 ×
            // 130/60 + 1 = 66. The other areas keep areaHeight, which gives totalAreaHeight.
            val tailArea = allAreaTime[allAreaTime.size - 1]
            val tailAreaHeight = (allAreaTime.size - 1) * areaHeight
            val currSecScale = areaHeight / timeLineType.toFloat()
            tailArea.height = (tailArea.allSecond * currSecScale + 1.0f).toInt()

            val totalAreaHeight = tailAreaHeight + tailArea.height

            // 第二步，当前区域是否和下个区域不同，判断是否有不同的录像播放
            // 当前录像开始-结束时间，下个录像开始-结束时间
            // 同意区域类型当前区域高度，下个区域高度
            // 时间区域实际播放时间，下个区域播放时间
            val drawTimeAreaList = mutableListOf<DrawTimeArea>()
            // For each area but the last, a start above the next area's end means dropped slices
            // lie between them. The entry then records the next area's end and the start of the
            // highlight one before the next area's findIndex. It also records a scale from this
            // area's end to that start over timeLineType, and both spans in seconds. The last area
            // and contiguous areas keep the defaults: no zoom, scale 1 and their own start.
            for((index, timeArea) in allAreaTime.withIndex()) {
                val timeAreaStartSecond = timeArea.startTime.handleToSecond()
                val timeAreaEndSecond = timeArea.endTime.handleToSecond()

                var isZoom = false
                var drawTimeAreaHeight = 0
                var nextStartTime = timeArea.startTime
                var nextEndTime =  timeArea.startTime
                var startToEndTime = timeArea.allSecond
                var scale = 1.0f
                if(index != allAreaTime.size - 1) {
                    val nextTimeArea = allAreaTime[index + 1]
                    val nextTimeAreaEndSecond = nextTimeArea.endTime.handleToSecond()

                    if(timeAreaStartSecond > nextTimeAreaEndSecond) {
                        isZoom = true
                        nextEndTime = nextTimeArea.endTime
                        nextStartTime = newHighlightList[nextTimeArea.findIndex - 1].startTime

                        scale = (timeAreaEndSecond - nextStartTime.handleToSecond()) / timeLineType.toFloat()

                        drawTimeAreaHeight = nextStartTime.handleToSecond() - nextEndTime.handleToSecond()

                        startToEndTime = timeAreaEndSecond - nextTimeAreaEndSecond
                    }

                    drawTimeAreaList.add(DrawTimeArea(timeArea.endTime, timeArea.startTime, timeArea.allSecond, timeArea.height, isZoom,
                        nextStartTime, nextEndTime, scale, startToEndTime, drawTimeAreaHeight))
                } else {
                    drawTimeAreaList.add(DrawTimeArea(timeArea.endTime, timeArea.startTime, timeArea.allSecond, timeArea.height, isZoom,
                        nextStartTime, nextEndTime, scale, startToEndTime, drawTimeAreaHeight))
                }
            }

            // 第三步，高亮区域绘制的实际位置
            val drawHighlightList = mutableListOf<DrawMergeTime>()
            // Step three places each 15-second record range. The cursor only moves forward, to the
            // first area whose end lies at most timeLineType above the range end, which relies on
            // ranges coming latest first. When no area qualifies, the cursor keeps its last value.
            var currTimeAreaIndex = 0
            for(drawHighlight in recordMergeHighlightList) {
                val currHighlightEndTime = drawHighlight.endTime.handleToSecond()
                for(timeAreaIndex in currTimeAreaIndex until allAreaTime.size) {
                    val areaEndTime = allAreaTime[timeAreaIndex].endTime.handleToSecond()
                    val offset = areaEndTime - currHighlightEndTime
                    if(offset <= timeLineType) {
                        currTimeAreaIndex = timeAreaIndex
                        break
                    }
                }

                val curAreaEndTime = allAreaTime[currTimeAreaIndex].endTime.handleToSecond()
                // top skips one areaHeight at the head, then the whole areas above, then the
                // seconds below the area's end scaled to pixels. Example: area index 2, areaHeight
                // 130, type 60 and a range ending 30 s below the area end give 130 + 260 + 65 =
                // 455.
                val top = areaHeight + currTimeAreaIndex * areaHeight + (curAreaEndTime - currHighlightEndTime) * currSecScale
                val height = drawHighlight.allSecond * currSecScale
                drawHighlightList.add(DrawMergeTime(RectF(0f, top, screenWidth.toFloat(), top + height)))
            }

            // 第四步，事件高亮区域绘制实际位置
            val drawLeftEventHighlightList = mutableListOf<DrawMergeTime>()
            val eventLeftLeftTopTimeList = mutableListOf<DrawTimeText>()
            // Step four repeats the placement for event groups. It draws a thin bar at the
            // time-line margin and adds a deletable label with the group's later time at the bar's
            // top.
            currTimeAreaIndex = 0
            for(drawHighlightPair in eventHighlightList) {
                val drawHighlight = drawHighlightPair.first
                val currHighlightEndTime = drawHighlight.endTime.handleToSecond()
                for(timeAreaIndex in currTimeAreaIndex until allAreaTime.size) {
                    val areaEndTime = allAreaTime[timeAreaIndex].endTime.handleToSecond()
                    val offset = areaEndTime - currHighlightEndTime
                    if(offset <= timeLineType) {
                        currTimeAreaIndex = timeAreaIndex
                        break
                    }
                }
                val curAreaEndTime = allAreaTime[currTimeAreaIndex].endTime.handleToSecond()
                val top = areaHeight + currTimeAreaIndex * areaHeight + (curAreaEndTime - currHighlightEndTime) * currSecScale
                val height = drawHighlight.allSecond * currSecScale
                drawLeftEventHighlightList.add(DrawMergeTime(RectF(timeLineLeftMargin.toFloat(), top, (timeLineLeftMargin + timeLineWidth).toFloat(), top + height)))
                eventLeftLeftTopTimeList.add(DrawTimeText(drawHighlight.endTime.timeText, textLeftMargin.toFloat(), top, true))
            }

            // 第五步，事件布局位置
            val eventTypeList = mutableListOf<DrawRightEventLayout>()
            // Step five places every single event at its end time with the same cursor rule, each
            // in its own layout before grouping.
            currTimeAreaIndex = 0
            for(drawHighlight in mergeEventHightlightList) {
                val currHighlightEndTime = drawHighlight.endTime.handleToSecond()
                for(timeAreaIndex in currTimeAreaIndex until allAreaTime.size) {
                    val areaEndTime = allAreaTime[timeAreaIndex].endTime.handleToSecond()
                    val offset = areaEndTime - currHighlightEndTime
                    if(offset <= timeLineType) {
                        currTimeAreaIndex = timeAreaIndex
                        break
                    }
                }
                val curAreaEndTime = allAreaTime[currTimeAreaIndex].endTime.handleToSecond()
                val top = areaHeight + currTimeAreaIndex * areaHeight + (curAreaEndTime - currHighlightEndTime) * currSecScale
                eventTypeList.add(DrawRightEventLayout(drawHighlight.endTime, mutableListOf(drawHighlight.eventBean), mutableListOf(), mutableListOf(), top))
            }

            val mergeEventTypeList = mutableListOf<DrawRightEventLayout>()
            // Events whose top is within eventListDistance pixels of the current group's first top
            // join that group. The distance is measured from the group's start, not from the last
            // event added.
            for(drawRightEventLayout in eventTypeList) {
                if(mergeEventTypeList.size > 0) {
                    val lastDrawRightEventLayout = mergeEventTypeList[mergeEventTypeList.size - 1]
                    val offsetY = drawRightEventLayout.topMargin - lastDrawRightEventLayout.topMargin
                    if(offsetY <= eventListDistance) {
                        lastDrawRightEventLayout.eventList.addAll(drawRightEventLayout.eventList)
                    } else {
                        mergeEventTypeList.add(drawRightEventLayout)
                    }
                } else {
                    mergeEventTypeList.add(drawRightEventLayout)
                }
            }

            var rightEventLayoutDistanceTop = 0
            val layoutTimeList = mutableListOf<DrawTimeText>()
            // For each group this builds the distinct event ids in first-seen order, and an
            // hour-grouped list made the same way as hourEventBeans.
            for ((mergeEventTypeIndex, mergeEventType) in mergeEventTypeList.withIndex()) {
                val eventIdList = mutableListOf<Int>()
                val hourEventBeanList = mutableListOf<HourEventModel>()
                var lastMergeEventTypeHourEventBeanHour = -1
                for(eventBean  in mergeEventType.eventList) {
                    if(!eventIdList.contains(eventBean.eventId)) {
                        eventIdList.add(eventBean.eventId)
                    }

                    // Reads the clock part of createTime directly, with no same-day check, so the
                    // hour here comes from the raw timestamp.
                    val mergeEventTypeHourEventBeanTime = eventBean.createTime.split(" ")[1]
                    val mergeEventTypeHourEventBeanHour = handleStringToHMS(mergeEventTypeHourEventBeanTime).hour

                    if(lastMergeEventTypeHourEventBeanHour != mergeEventTypeHourEventBeanHour) {
                        lastMergeEventTypeHourEventBeanHour = mergeEventTypeHourEventBeanHour
                        val hourEventBean = EventBean()
                        hourEventBeanList.add(HourEventModel(hourEventBean, mergeEventTypeHourEventBeanHour))
                    }
                    hourEventBeanList.add(HourEventModel(eventBean, -1))
                }

                mergeEventType.eventIdList = eventIdList
                mergeEventType.hourEventList = hourEventBeanList

                // Heights chain so that each group's view lands at its top. The first group's
                // height is its top plus eventListDistance; later groups use the space left after
                // the previous group. Example: tops 100 and 300 with distance 120 give a first
                // height of 220, a second viewTopMargin of 300 - 100 - 120 = 80 and a height of
                // 200, and 220 + 80 = 300. Only a last group with index above zero gets
                // screenHeight added.
                if(mergeEventTypeIndex == 0) {
                    val mergeEventTypeTopMargin = mergeEventType.topMargin.roundToInt()
                    mergeEventType.height = mergeEventTypeTopMargin + eventListDistance
                    mergeEventType.viewTopMargin = mergeEventTypeTopMargin
                } else {
                    val last = mergeEventTypeList[mergeEventTypeIndex - 1]
                    val mergeEventTypeTopMargin = mergeEventType.topMargin.roundToInt()
                    val lastMargin = last.topMargin.roundToInt()

                    mergeEventType.viewTopMargin = mergeEventTypeTopMargin - lastMargin - eventListDistance
                    mergeEventType.height = mergeEventType.viewTopMargin + eventListDistance

                    if(mergeEventTypeIndex == mergeEventTypeList.size - 1) {
                        mergeEventType.height = mergeEventType.height + screenHeight
                    }
                }

                // 每列的顶部距离
                mergeEventType.distanceTop = rightEventLayoutDistanceTop
                // distanceTop is the sum of all earlier groups' heights, the group's offset in the
                // stacked right-side list.
                rightEventLayoutDistanceTop += mergeEventType.height

                // Group labels are not deletable, so they win over nearby deletable labels when
                // labels are thinned.
                layoutTimeList.add(DrawTimeText(mergeEventType.endTime.timeText, textLeftMargin.toFloat(), mergeEventType.topMargin, false))
            }

            // 时间轴左边的时间文本
            val eventRightLeftTopTimeList = mutableListOf<DrawTimeText>()
            // Adds one deletable label per area with its later time, spaced exactly areaHeight
            // apart, starting one areaHeight down.
            for(drawTimeArea in allAreaTime) {
                eventRightLeftTopTimeList.add(DrawTimeText(drawTimeArea.endTime.timeText, textLeftMargin.toFloat(), (areaHeight  + eventRightLeftTopTimeList.size * areaHeight).toFloat(), true))
            }

            // 时间段左边时间文本=事件左边时间文本+事件右边时间文本+整点时间文本 合并
            val leftLeftTopTimeMergeList = mutableListOf<DrawTimeText>()
            val leftLeftTopTimeList = mutableListOf<DrawTimeText>()
            leftLeftTopTimeList.addAll(layoutTimeList)
            leftLeftTopTimeList.addAll(eventLeftLeftTopTimeList)
            leftLeftTopTimeList.sortWith(Comparator<DrawTimeText> { o1, o2 -> o1.y.compareTo(o2.y) })

            // First pass over group labels and event-bar labels sorted by y. A label closer than
            // leftTimeDistance to the last kept one is dropped, except that a non-deletable label
            // takes over a deletable kept label's position and text.
            for (leftLeftTopTime in leftLeftTopTimeList) {
                if(leftLeftTopTimeMergeList.size > 0) {
                    val leftLeftTopTimeMergeReplace = leftLeftTopTimeMergeList[leftLeftTopTimeMergeList.size - 1]
                    if(leftLeftTopTime.y - leftLeftTopTimeMergeReplace.y > leftTimeDistance) {
                        leftLeftTopTimeMergeList.add(leftLeftTopTime)
                    } else if(!leftLeftTopTime.canDelete && leftLeftTopTimeMergeReplace.canDelete) {
                        // 如果后边时间不能删除，前面的时间可以删除，那么更新前面的时间显示为后边时间
                        leftLeftTopTimeMergeReplace.x = leftLeftTopTime.x
                        leftLeftTopTimeMergeReplace.y = leftLeftTopTime.y
                        leftLeftTopTimeMergeReplace.timeText = leftLeftTopTime.timeText
                        leftLeftTopTimeMergeReplace.canDelete = false
                    }
                } else {
                    leftLeftTopTimeMergeList.add(leftLeftTopTime)
                }
            }

            // 删除整点时间不占用时间显示
            for(mergeLeftLeftTopTime in leftLeftTopTimeMergeList) {
                // Survivors of the first pass are marked non-deletable, so the area labels added
                // next can never replace them.
                mergeLeftLeftTopTime.canDelete = false
            }

            leftLeftTopTimeList.clear()
            leftLeftTopTimeList.addAll(leftLeftTopTimeMergeList)
            leftLeftTopTimeMergeList.clear()

            // A second pass with the same rule runs over the survivors plus the area labels;
            // leftLeftTopTimeMergeList then holds the final labels.
            leftLeftTopTimeList.addAll(eventRightLeftTopTimeList)
            leftLeftTopTimeList.sortWith(Comparator<DrawTimeText> { o1, o2 -> o1.y.compareTo(o2.y) })
            for (leftLeftTopTime in leftLeftTopTimeList) {
                if(leftLeftTopTimeMergeList.size > 0) {
                    val leftLeftTopTimeMergeReplace = leftLeftTopTimeMergeList[leftLeftTopTimeMergeList.size - 1]
                    if(leftLeftTopTime.y - leftLeftTopTimeMergeReplace.y > leftTimeDistance) {
                        leftLeftTopTimeMergeList.add(leftLeftTopTime)
                    } else if(!leftLeftTopTime.canDelete && leftLeftTopTimeMergeReplace.canDelete) {
                        // 如果后边时间不能删除，前面的时间可以删除，那么更新前面的时间显示为后边时间
                        leftLeftTopTimeMergeReplace.x = leftLeftTopTime.x
                        leftLeftTopTimeMergeReplace.y = leftLeftTopTime.y
                        leftLeftTopTimeMergeReplace.timeText = leftLeftTopTime.timeText
                        leftLeftTopTimeMergeReplace.canDelete = false
                    }
                } else {
                    leftLeftTopTimeMergeList.add(leftLeftTopTime)
                }
            }

            // endTime and startTime here are the day's earliest and latest bounds computed above,
            // shared by all nine regions.
            val timeLineData = TimeRegion(
                endTime,
                startTime,
                allSecond,
                totalAreaHeight,
                timeType,
                timeLineType,
                drawHighlightList,
                drawLeftEventHighlightList,
                leftLeftTopTimeMergeList,
                mergeEventTypeList,
                drawTimeAreaList
            )

            timeLineDataMap[timeType] = timeLineData
        }

        // 播放器
        val videoPlayTime = if(recordBeansParam.isNotEmpty()) recordBeansParam[0].startTime else "$day 00:00:00"
        return PlayBackData(timeLineDataMap, videoPlayTime, recordHighlightList, endTime, startTime, hourEventList = hourEventBeans)
    }

    /**
     * 检查时间段是否有效
     */
    fun checkTimeValid(checkHms: DateTimeHMS, videoTimeList: MutableList<MergeTime>): DateTimeHMS? {
        val checkSecond = checkHms.handleToSecond()
        var index = 0
        for(timeArea in videoTimeList) {
            index ++

            val endTime = timeArea.endTime
            val offsetStart = endTime.handleToSecond() - checkSecond
            if(offsetStart in 0..timeArea.allSecond) {
                return checkHms
            }

            // Reaching the last range returns its start, even when the time lies above every
            // range's end.
            if(index >= videoTimeList.size) {
                return timeArea.startTime
            }

            val nextTimeArea = videoTimeList[index]
            if(timeArea.startTime.handleToSecond() >= checkSecond && nextTimeArea.endTime.handleToSecond() < checkSecond) {
                return timeArea.startTime
            }
        }

        return null
    }

    /**
     * Same walk as checkTimeValid, but a time inside a range returns the start of the range listed
     * before it, which under latest-first order is the next later range. A time inside the first
     * range gives null.
     */
    fun checkTimeValidJumpCurrTime(checkHms: DateTimeHMS, videoTimeList: MutableList<MergeTime>): DateTimeHMS? {
        val checkSecond = checkHms.handleToSecond()
        var index = 0
        for(timeArea in videoTimeList) {
            index ++

            val endTime = timeArea.endTime
            val offsetStart = endTime.handleToSecond() - checkSecond
            if(offsetStart in 0..timeArea.allSecond) {
                // 返回上一段录像的开始时间
                val targetIndex = index - 2
                if(targetIndex >= 0) {
                    return videoTimeList[targetIndex].startTime
                } else {
                    return null
                }
            }

            if(index >= videoTimeList.size) {
                return timeArea.startTime
            }

            val nextTimeArea = videoTimeList[index]
            if(timeArea.startTime.handleToSecond() >= checkSecond && nextTimeArea.endTime.handleToSecond() < checkSecond) {
                return timeArea.startTime
            }
        }

        return null
    }

    /**
     * Same walk as checkTimeValid except for gaps. A time between two ranges moves to 30 seconds
     * below the end of the range below it, or to that range's start when it lasts 30 seconds or
     * less. Example: a lower range of 200 to 700 with allSecond 500 gives 670.
     */
    fun checkTimeValidPre(checkHms: DateTimeHMS, videoTimeList: MutableList<MergeTime>): DateTimeHMS? {
        val checkSecond = checkHms.handleToSecond()
        var index = 0
        for(timeArea in videoTimeList) {
            index ++

            val endTime = timeArea.endTime
            val offsetStart = endTime.handleToSecond() - checkSecond
            if(offsetStart in 0..timeArea.allSecond) {
                return checkHms
            }

            if(index >= videoTimeList.size) {
                return timeArea.startTime
            }

            val nextTimeArea = videoTimeList[index]
            val nextTimeAreaEndSecond = nextTimeArea.endTime.handleToSecond()
            val nextTimeAreaAllSecond = nextTimeArea.allSecond
            if(timeArea.startTime.handleToSecond() >= checkSecond && nextTimeAreaEndSecond < checkSecond) {
                if(nextTimeAreaAllSecond > 30) {
                    return handleSecondToHMS(nextTimeAreaEndSecond - 30)
                } else {
                    return nextTimeArea.startTime
                }
            }
        }

        return null
    }

    /**
     * 过滤录像事件和占位事件
     */
    fun filterEventRecordData(day: String, recordList: MutableList<RecordBean>, eventList: MutableList<EventBean>, filterEventTypeList: MutableList<PBEventFilterBean>) = flow {
        try {
            val playBackData = handleRecordAndEventData(day, recordList, eventList, filterEventTypeList)
            emit(Pair(playBackData.timeLineData, playBackData.hourEventList))
        } catch (e: Exception) {
            e.printStackTrace()

            emit(Pair(mutableMapOf<Int, TimeRegion>(), mutableListOf<HourEventModel>()))
        }
    }.flowOn(Dispatchers.Default)

    /**
     * Unlike the calendar and event calls, an error here resumes with DeviceControlException
     * carrying the SDK code, so it propagates to the caller; a null list still becomes empty.
     */
    suspend fun getCloudRecordList(
        deviceId: String,
        day: String,
        currPlayBackMode: Int
    ): MutableList<RecordBean> = suspendCoroutine {
        ZJViewerSdk.getInstance().newRecordInstance(deviceId).getCloudRecordList(day, object : IRecordListCallback {
            override fun onSuccess(recordList: MutableList<RecordBean>?) {
                it.resume(recordList ?: mutableListOf())
            }

            override fun onError(code: Int) {
                it.resumeWithException(DeviceControlException(code, null))
            }
        })
    }

    /**
     * 请求事件和录像数据
     */
    fun requestEventRecordData(deviceId: String, day: String, isNvrDevice: Boolean, currPlayBackMode: Int): Flow<PlayBackData> = flow {
        // Mode 0 fetches the cloud record list; other modes fetch the first local page and keep
        // only the list from the pair. Records, events and filters are fetched in sequence before
        // the timeline is built. An error from the cloud record call is not caught here, so it
        // reaches the collector.
        val recordList = if (currPlayBackMode == 0) {
            getCloudRecordList(deviceId, day, currPlayBackMode)
        } else {
            getEventRecordList(deviceId, day, cardPageNum).second
        }
        val eventList = getCloudEventList(deviceId, day, currPlayBackMode)
        // Motion and human filters count as charged only in cloud mode.
        val filterEventTypeList = filterSupportedEventType(deviceId, currPlayBackMode == 0)
        emit(handleRecordAndEventData(day, recordList, eventList, filterEventTypeList))
    }.flowOn(Dispatchers.Default)

    /**
     * Resumption is left to EventRecordListCallback, which receives num, the continuation and
     * startTime; the SDK call itself is given cardPageNum.
     */
    suspend fun getEventRecordList(deviceId: String, startTime: String, num: Int) = suspendCoroutine<Pair<String, List<RecordBean>>> {
        ZJViewerSdk.getInstance().newRecordInstance(deviceId).getLocalRecordList(startTime, cardPageNum, EventRecordListCallback(num, it, startTime))
    }

    /**
     * Creates the file if needed and overwrites it, since FileWriter opens without append and uses
     * the platform default charset. Errors are printed, not thrown, and the writer is flushed and
     * closed in finally even after a failed write.
     */
    fun saveDataToFile(filePath: String, json: String) {
        var fileWriter: Writer? = null
        try {
            val closeFile = File(filePath)
            if(!closeFile.exists()) {
                closeFile.createNewFile()
            }

            fileWriter = FileWriter(closeFile)
            fileWriter.write(json)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fileWriter?.flush()
                fileWriter?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
