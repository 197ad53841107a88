package com.torrelia.care.viewer.msg

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.EventBean

/** Id of the "all event types" entry of the type menu. */
const val ALL_EVENT_TYPES_ID = 44444444

/**
 * One entry of the event type menu. id is the event id; a remain entry is matched by its AI IoT
 * type instead.
 */
data class EventTypeMenu(
    val id: Int = 0,
    val name: String = "",
    val aiIoTType: Int = 0,
    var isSelect: Boolean = false,
    val extra: String = "",
    val isDefault: Boolean = false,
    val isRemain: Boolean = false,
    var icon: Int = 0,
) {
    val ioType: Int get() = aiIoTType
    val eventType: Int get() = id
    val isSelected: Boolean get() = isSelect
    val isChecked: Boolean get() = isSelect

    fun setChecked(checked: Boolean) {
        isSelect = checked
    }

    fun copyMenu(): EventTypeMenu = copy()
}

/** A chosen event type; equal selections name the same menu entry. */
data class EventTypeSelection(
    val eventId: Int,
    val extra: String = "",
    val isDefault: Boolean = false,
    val isRemain: Boolean = false,
    val ioType: Int = 0,
)

/** Rows start..end of the built list belong to one day, count of them events. */
data class DayEventRange(var start: Int, var end: Int, var count: Int)

/**
 * A row of the message list: a day header when isHeader holds the day ("yyyy-MM-dd"), else an
 * event, with title holding the hour label on the first event of each hour.
 */
class MsgEventItemBean(
    val isHeader: String?,
    val numberEvent: Int,
    val eventBean: EventBean,
    val title: String?,
    val isFold: Boolean,
) : MultiItemEntity {
    override val itemType: Int get() = if (isHeader != null) 0 else 1
    val eventType: Int get() = eventBean.eventType
    val event: EventBean get() = eventBean
    /** The hour label shown above the first event of each hour. */
    val hourTag: String? get() = title

    /** Marked in the multi-select list. */
    var isSelected: Boolean = false

    /** On a day header: how many event rows of that day the built list shows. */
    var childCount: Int = 0

    /** The same count under the name the detail list uses. */
    var eventCount: Int
        @JvmName("getDayEventCount") get() = childCount
        @JvmName("setDayEventCount") set(value) {
            childCount = value
        }

    /** Fills the event's display name and description from its event id. */
    fun refresh() {
        com.torrelia.care.viewer.utils.EventDisplayHelper.resolveEventDisplay(eventBean, null)
    }

    fun getDateTag(): String = isHeader.orEmpty()
    fun getEventCount(): Int = numberEvent
    fun isFirstInGroup(): Boolean = isFold
}

/** Why a message page query failed. */
enum class MessageQueryFailureReason { NETWORK, INVALID_ARGUMENT, NO_PAAS_TOKEN, HTTP_OR_OUTER_V3, PAYLOAD_PARSE, INNER_V3 }

/** Request of one page of cloud events of a device up to endTime. */
data class MessageQueryListRequest(
    val deviceId: String,
    val endTime: String,
    val page: String,
    val pageSize: String,
    val eventIds: List<String>,
)

/** One event of a query answer. */
data class MessageQueryEvent(
    val eid: String = "",
    val time: String = "",
    val eventId: String = "",
    val imageUrl: String = "",
    val ext: Ext? = null,
) {
    data class Ext(
        val duration: String? = null,
        val title: String? = null,
        val content: String? = null,
        val customType: String? = null,
    )
}

/** Decoded answer of a page query; the events sit in data or at the top level. */
data class MessageQueryPayload(
    val code: String? = null,
    val data: Data? = null,
    val eventList: List<MessageQueryEvent> = emptyList(),
    val size: String = "",
) {
    data class Data(val eventList: List<MessageQueryEvent> = emptyList(), val size: String = "")
}

/** Device model request for the given modules in the app language. */
data class DeviceGetDeviceModelRequest(
    val deviceId: String,
    val language: String,
    val modules: List<DeviceModelModuleRequest>,
)

data class DeviceModelModuleRequest(val moduleId: String, val version: String)

/** Device model answer: the settings of each module. */
data class DeviceModelData(val modelsSetting: List<DeviceModelSettingBean> = emptyList())

data class DeviceModelSettingBean(val openFlag: String = "", val prop: Prop? = null) {
    data class Prop(
        val eventIds: List<DeviceModelEventIdBean> = emptyList(),
        val serviceIds: List<ServiceIdBean> = emptyList(),
    )

    data class ServiceIdBean(val serviceId: String = "", val openFlag: String = "")
}

data class DeviceModelEventIdBean(
    val eventId: String = "",
    val name: String = "",
    val isCustomized: String = "0",
    val aiIoTType: String = "",
    val openFlag: String = "",
)

/** Actions of the message list screen. */
sealed class MessageAction {
    data object InitCalendar : MessageAction()
    data class InitDeviceList(val deviceId: String) : MessageAction()
    data class SwitchDevice(val device: Device?) : MessageAction()
    data class SelectMessageDate(val date: String) : MessageAction()
    data object SelectCurrentDate : MessageAction()
    data class SelectDate(val date: String) : MessageAction()
    data object LoadNextPage : MessageAction()
    data class EventTypeItemSelected(val position: Int, val isTemp: Boolean, val flag: Boolean) : MessageAction()
    data class EventSelected(val create: Boolean, val detail: Boolean, val event: EventBean?) : MessageAction()
    data class ToggleRemainEventType(val open: Boolean) : MessageAction()
    data class SaveRemainEventType(val isToday: Boolean) : MessageAction()
    data object ShowMidBanner : MessageAction()
    data object ShowMarketingDialog : MessageAction()
    data class RemoveEventCount(val day: String) : MessageAction()
    data class RefreshEventTypes(val deviceId: String, val isToday: Boolean) : MessageAction()
    data class RunOnMain(val tag: String, val message: String, val runnable: Runnable) : MessageAction()
}

/** The "all event types" selection. */
fun allEventTypeOption(): EventTypeSelection = EventTypeSelection(eventId = ALL_EVENT_TYPES_ID, isDefault = true)

/** A new selection holding only "all event types". */
fun defaultSelectedEventTypes(): MutableList<EventTypeSelection> = mutableListOf(allEventTypeOption())

/** The menu shown before the device model is known: "all event types", selected. */
fun defaultEventTypeMenus(): List<EventTypeMenu> = listOf(
    EventTypeMenu(
        id = ALL_EVENT_TYPES_ID,
        name = com.hm.base.HmBaseApplication.getInstance().getString(com.torrelia.care.viewer.R.string.calendar_all_video_btn),
        isSelect = true,
        isDefault = true,
    )
)

fun defaultEventTypeMenu(): MutableList<EventTypeMenu> = defaultEventTypeMenus().map { it.copy() }.toMutableList()
