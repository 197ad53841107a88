package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import com.hm.base.HmBaseApplication
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.bean.DateListItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import sa.DateHelper

/** The same row numbers under the names the detail view model reads. */
typealias MessageRVData = MessageRvData

/** An entry of the event type menu of the detail list. */
data class EventTypeMenuBean(
    val eventId: Int,
    val name: String = "",
    val subType: Int = 0,
    val isCloudEvent: Boolean = false,
    val isAlarm: Boolean = false,
    var isSelected: Boolean = false,
)

/** A chosen event type; two selections are the same type when their event ids match. */
class SelectEventType(
    val eventId: Int,
    val subType: Int = 0,
    val isCloudEvent: Boolean = false,
    val isAlarm: Boolean = false,
) {
    /** Set when the type's events may have no clip. */
    var isChecked: Boolean = false

    override fun equals(other: Any?): Boolean = other is SelectEventType && other.eventId == eventId
    override fun hashCode(): Int = eventId
}

/** Rows startIndex..endIndex of the built list belong to one day, eventCount of them events. */
data class IndexAndEventCount(var startIndex: Int, var endIndex: Int, var eventCount: Int)

sealed class IntelligentMsgAction {
    data object InitCalendar : IntelligentMsgAction()
    data class SwitchDevice(val deviceId: String?, val day: String) : IntelligentMsgAction()
    data class DeviceSelected(val device: Device?) : IntelligentMsgAction()
    data class EventTypeClick(val position: Int, val isTemp: Boolean, val isToday: Boolean) : IntelligentMsgAction()
    data class ChangeRemainEventType(val openFlag: Boolean) : IntelligentMsgAction()
    data class SaveRemainEventType(val isToday: Boolean) : IntelligentMsgAction()
    data class LoadMsgEventList(val filter: Boolean, val eventBean: EventBean?) : IntelligentMsgAction()
    data class LoadDetailMsgEventList(val filter: Boolean, val eventBean: EventBean?) : IntelligentMsgAction()
    data object ShowMarketingDialog : IntelligentMsgAction()
    data object RefreshCurrDevice : IntelligentMsgAction()
    data object LoadMessageDetailAd : IntelligentMsgAction()
    data class LoadVideoSlice(val deviceId: String, val dayTime: String, val onCompleted: Runnable) : IntelligentMsgAction()
    data class DeleteEvent(val key: String) : IntelligentMsgAction()
}

sealed class IntelligentMsgEvent {
    data class MsgListLoaded(
        val eventList: List<MsgEventItemBean>,
        val cloudIndex: Int,
        val totalEventCount: Int,
        val selectedEventType: List<SelectEventType>? = null,
        val filterNoVideo: Boolean = false,
        val showCloudEventError: Boolean = false,
        val isToday: Boolean = false,
    ) : IntelligentMsgEvent()
    data class DetailMsgListLoaded(val eventList: List<MsgEventItemBean>, val cloudIndex: Int, val totalEventCount: Int) : IntelligentMsgEvent()
    data class BannerAdsLoaded(val imageTitles: List<ImageTitleBean>) : IntelligentMsgEvent()
    data class CloudBackAdsLoaded(val imageTitles: List<ImageTitleBean>) : IntelligentMsgEvent()
    data class DateListLoaded(val dateList: List<DateListItemBean>) : IntelligentMsgEvent()
    data class EventTypeMenusChanged(val menus: List<EventTypeMenuBean>) : IntelligentMsgEvent()
    data class RemainEventTypesChanged(val menus: List<EventTypeMenuBean>) : IntelligentMsgEvent()
    data class DeviceStatus(val status: Int) : IntelligentMsgEvent()
    data object Resumed : IntelligentMsgEvent()
    data object Paused : IntelligentMsgEvent()
}

/** The "all event types" selection. */
fun allEventTypeItem(): SelectEventType = SelectEventType(ALL_EVENT_TYPES_ID)

fun initialSelectedEventTypes(): MutableList<SelectEventType> = mutableListOf(allEventTypeItem())

fun initialEventTypeMenus(): MutableList<EventTypeMenuBean> = mutableListOf(
    EventTypeMenuBean(
        ALL_EVENT_TYPES_ID,
        HmBaseApplication.getInstance().getString(com.torrelia.care.viewer.R.string.calendar_all_video_btn),
        isSelected = true,
    )
)

/** Today's key of the day map ("yyyy-MM-dd"). */
val todayDateKey: String get() = DateHelper.dateOffsetString(0)

/** The selectable types of a device: the given event ids, "all" first. */
fun buildSelectEventTypes(deviceId: String, eventTypes: List<Int>): List<SelectEventType> =
    eventTypes.distinct().map { SelectEventType(it, isCloudEvent = it != ALL_EVENT_TYPES_ID) }

/** Menu entries for the selectable types that have a display name; "all" first and selected. */
fun buildEventTypeMenus(eventTypeSelect: List<SelectEventType>, hasAIAlarm: Boolean): List<EventTypeMenuBean> {
    val menus = initialEventTypeMenus()
    for (type in eventTypeSelect) {
        if (type.eventId == ALL_EVENT_TYPES_ID) continue
        val name = eventTypeName(type.eventId)
        if (name.isNullOrBlank()) continue
        menus += EventTypeMenuBean(type.eventId, name, type.subType, type.isCloudEvent, hasAIAlarm)
    }
    return menus
}

/** The cloud events of a device on one day ("yyyy-MM-dd"); an error gives an empty list. */
private suspend fun cloudEventsOfDay(deviceId: String, day: String): List<EventBean> = suspendCoroutine { cont ->
    ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(day, object : IEventListCallback {
        override fun onSuccess(needTryAgain: Boolean, eventBeanList: MutableList<EventBean>?) {
            cont.resume(eventBeanList ?: mutableListOf())
        }

        override fun onError(code: Int) {
            cont.resume(mutableListOf())
        }
    })
}

/** The events of the day in dayTime ("yyyy-MM-dd HH:mm:ss"), newest first. */
fun eventList(deviceId: String, dayTime: Ref.ObjectRef<String>): Flow<List<EventBean>> = flow {
    val day = dayTime.element.split(" ")[0]
    emit(cloudEventsOfDay(deviceId, day).sortedByDescending { it.createTime })
}

/** Loads one calendar day of the device into dayEventMap. */
suspend fun loadDeviceDayMessages(item: DateListItemBean, dayEventMap: MutableMap<String, List<EventBean>>, device: Device) {
    val day = item.preciseTime ?: "${item.year}-${item.month}-${item.day}"
    val events = cloudEventsOfDay(device.deviceId, day).sortedByDescending { it.createTime }
    synchronized(dayEventMap) { dayEventMap[day] = events }
}

/** Loads the day of dayTime of a newly selected device into dayEventMap. */
suspend fun loadSwitchDeviceDayMessages(dayEventMap: MutableMap<String, List<EventBean>>, dayTime: String, day: String, deviceId: String) {
    val ref = Ref.ObjectRef<String>()
    ref.element = dayTime.split(" ")[0]
    loadCloudEvents(dayEventMap, ref, day, deviceId)
}

/** Reloads the day's cloud events of the device, then runs onCompleted on the main thread. */
suspend fun MessageDetailViewModel.loadVideoSliceData(deviceId: String, day: String, onCompleted: Runnable) {
    val key = day.split(" ")[0]
    allEventMap[key] = cloudEventsOfDay(deviceId, key).sortedByDescending { it.createTime }
    withContext(Dispatchers.Main) { onCompleted.run() }
}

/** Adds the day's events kept on the device itself that the cloud list lacks. */
suspend fun MessageDetailViewModel.loadVideoSliceDetail(day: String, deviceId: String) {
    val key = day.split(" ")[0]
    val local: List<EventBean> = suspendCoroutine { cont ->
        ZJViewerSdk.getInstance().newMessageInstance(deviceId).getLocalEventList(key, object : IEventListCallback {
            override fun onSuccess(needTryAgain: Boolean, eventBeanList: MutableList<EventBean>?) {
                cont.resume(eventBeanList ?: mutableListOf())
            }

            override fun onError(code: Int) {
                cont.resume(mutableListOf())
            }
        })
    }
    val known = allEventMap[key].orEmpty()
    val added = local.filter { e -> known.none { it.createTime == e.createTime } }
    if (added.isNotEmpty()) allEventMap[key] = (known + added).sortedByDescending { it.createTime }
}
