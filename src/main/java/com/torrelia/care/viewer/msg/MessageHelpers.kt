package com.torrelia.care.viewer.msg

import android.app.Activity
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Deletes cloud events of a device; true when the server accepted the deletion.
 */
suspend fun deleteEvents(deviceId: String, iotType: Int, iotId: String, events: List<EventBean?>): Boolean =
    suspendCancellableCoroutine { cont ->
        ZJViewerSdk.getInstance().newMessageInstance(deviceId)
            .deleteCloudEvent(deviceId, iotType, iotId, events.filterNotNull(), object : IResultCallback {
                override fun onSuccess() {
                    if (cont.isActive) cont.resume(true)
                }

                override fun onError(code: Int) {
                    if (cont.isActive) cont.resume(false)
                }
            })
    }

/** Result a detail page reports after it deleted events, so the list reloads. */
fun deleteResultCode(): Int = Activity.RESULT_OK

/** Now as "yyyy-MM-dd HH:mm:ss", for a list opened without an event. */
fun defaultCreateTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

/** Distance from the top the selected event row is scrolled to. */
fun itemScrollOffset(): Int = 0

/** Hands a list action to the view model. */
fun MessageViewModelV2.handleIntent(action: MessageAction) = dispatchAction(action)

/** Actions of the multi-select message list. */
object ByteUtil {
    /** Loads the device's events of the given day ("yyyy-MM-dd"), answered as one ShowMsgEvents. */
    fun ChooseEvent(deviceId: String, day: String): MessageAction =
        MessageAction.EventSelected(create = true, detail = false, event = EventBean().apply {
            this.deviceId = deviceId
            createTime = day
            cloudEid = ""
        })
}

/** Key of today's day ("yyyy-MM-dd") in the per-day maps. */
fun allKey(): String = defaultCreateTime().substringBefore(' ')

/**
 * Tab to show when the filtered list of a day is empty: 2 (history that needs cloud storage)
 * for an earlier day without cloud, 3 (the AI alarm offer) when that offer applies, else 1 (no
 * matching messages).
 */
fun resolveFilterIndex(
    dayRange: DayEventRange?,
    isToday: Boolean,
    isShowBuyAIAlarm: Boolean,
    isOpenCloud: Boolean,
    isMenuRefresh: Boolean,
): Int = when {
    !isToday && !isOpenCloud -> 2
    isShowBuyAIAlarm -> 3
    else -> 1
}

/** The same tab choice for the list view model, where the type filter decides no offer. */
fun resolveMenuState(
    dayRange: DayEventRange?,
    isToday: Boolean,
    isAllCheck: Boolean,
    isOpenCloud: Boolean,
    isMenuRefresh: Boolean,
): Int = resolveFilterIndex(dayRange, isToday, false, isOpenCloud, isMenuRefresh)

/** Display name of an event id, or null when it has none. */
fun eventTypeName(eventId: Int): String? =
    com.torrelia.care.viewer.utils.EventDisplayHelper.buildSelectTypeList(arrayListOf(eventId)).firstOrNull()?.name

/** AI services that add an event type to the menu: pet (300024) and vehicle (300017) recognition. */
val serviceEventIdMap: Map<Int, Int> = mapOf(300024 to 102900, 300017 to 108300)

/** Sets the menu entry's icon from its event id (0 when the type has none). */
fun fillMenuIcon(menu: EventTypeMenu) {
    menu.icon = when (menu.id) {
        100000 -> com.torrelia.care.viewer.R.mipmap.event_ic_motion
        100001 -> com.torrelia.care.viewer.R.mipmap.event_ic_human
        100002, 100015 -> com.torrelia.care.viewer.R.mipmap.event_ic_facedet
        200002 -> com.torrelia.care.viewer.R.mipmap.event_ic_bird
        200003 -> com.torrelia.care.viewer.R.mipmap.event_ic_squirrel
        108300 -> com.torrelia.care.viewer.R.mipmap.event_service_ic_car
        102900 -> com.torrelia.care.viewer.R.mipmap.pet_detected
        else -> 0
    }
}
