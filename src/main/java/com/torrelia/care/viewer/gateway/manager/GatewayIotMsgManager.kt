/*
 * Fetches cloud IoT events for a device one day at a time, caches them per day, and flattens them
 * into title and event rows for a list. loadWeekMessages clears the cache and refills it for the
 * six days computed by refreshDays. loadDayMessages fetches one day and either replaces or merges
 * into that day's entry. Both fetch on Dispatchers.IO through awaitCloudEventList, build rows with
 * buildMessageList, and deliver them on Dispatchers.Main. Every read and write of the cache and
 * the day list happens inside synchronized(messageCache).
 */
package com.torrelia.care.viewer.gateway.manager

import app.callbacks.ResultCallback
import app.util2.DateUtil2
import app.util2.DateUtils2
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.gateway.model.GatewayIotMessageModel
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class GatewayIotMsgManager {

    /**
     * Keyed by day string in insertion order, which becomes row order. The Boolean is true for
     * entries stored straight from a fetch and false after a merge in loadDayMessages;
     * needsRefresh reads it.
     */
    val messageCache = LinkedHashMap<String, Pair<Boolean, MutableList<EventBean>?>>()
    var today: String? = null
        private set
    private var dates: MutableList<String>? = null

    init {
        refreshDays()
    }

    /**
     * Recomputes today and six day strings from DateUtils2.getAfterDate with offsets 0, -1, -2,
     * -3, -4 and -5, in that order. loadWeekMessages fetches and caches the days in this same
     * order.
     */
    private fun refreshDays() {
        synchronized(messageCache) {
            today = DateUtil2.formatDate("yyyy-MM-dd", Date())
            dates = mutableListOf()
            for (i in 0..5) {
                val dayStr = if (i == 0) DateUtils2.getAfterDate(i) else DateUtils2.getAfterDate(-i)
                dates?.add(dayStr)
            }
        }
    }

    /**
     * Returns false only when selectedDate is cached with its flag false, which happens only after
     * loadDayMessages merged a non-empty result. Null, empty or uncached dates return true.
     */
    fun needsRefresh(selectedDate: String?): Boolean = synchronized(messageCache) {
        if (!selectedDate.isNullOrEmpty() && messageCache.isNotEmpty() && messageCache.containsKey(selectedDate)) messageCache[selectedDate]?.first ?: true else true
    }

    fun loadWeekMessages(
        deviceId: String,
        iotType: Int,
        callback: ResultCallback<List<GatewayIotMessageModel>?>
    ) {
        // The cache is cleared at once, before the background fetch, so it is rebuilt in the order
        // of dates.
        synchronized(messageCache) { messageCache.clear() }

        GlobalScope.launch(Dispatchers.IO) {
            // Rebuilds the day list when the calendar day has changed since the last refreshDays.
            if (DateUtil2.formatDate("yyyy-MM-dd", Date()) != today) {
                refreshDays()
            }
            ZJLog.i(TAG, "请求一星期的数据")
            // Copies the list under the lock, then fetches the days one after another. A failed
            // day is logged and left out of the cache, so it gets no rows.
            synchronized(messageCache) { dates?.toList() }?.forEach { day ->
                try {
                    val result = awaitCloudEventList(deviceId, day)
                    synchronized(messageCache) { messageCache[day] = result }
                } catch (e: Exception) {
                    ZJLog.i(TAG, "request gateway iot msg failed e = ${e.message}")
                }
            }
            // An empty day and a zero count mean no row is marked newMessage. The callback runs
            // even when the list is empty.
            val msgArr = synchronized(messageCache) { buildMessageList(iotType, "", 0) }
            GlobalScope.launch(Dispatchers.Main) {
                callback.onSuccess(msgArr)
            }
        }
    }

    fun loadDayMessages(
        deviceId: String,
        iotType: Int,
        day: String?,
        callback: ResultCallback<List<GatewayIotMessageModel>?>
    ) {
        // A null or empty day returns without any callback.
        if (day.isNullOrEmpty()) return

        GlobalScope.launch(Dispatchers.IO) {
            if (DateUtil2.formatDate("yyyy-MM-dd", Date()) != today) {
                refreshDays()
            }
            try {
                ZJLog.i(TAG, "请求 $day 这天的数据")
                val result = awaitCloudEventList(deviceId, day)
                ZJLog.i(TAG, "$day 这天的数据size ${result.second?.size}")
                var preNewSize = 0
                val messageList = synchronized(messageCache) {
                    if (messageCache.containsKey(day) && messageCache[day] != null) {
                        ZJLog.i(TAG, "需要重试请求 $day 替换数据")
                        val before = messageCache[day]!!
                        // An entry still flagged true is replaced outright. A flagged-false entry
                        // is merged instead, so its earlier rows stay.
                        if (before.first) {
                            messageCache[day] = result
                        } else {
                            ZJLog.i(TAG, "如果 $day 有数据 并且 不需要重试")
                            if (!result.second.isNullOrEmpty()) {
                                val before2 = before.second ?: mutableListOf()
                                ZJLog.i(TAG, "$day brefore 数量 = ${before2.size}")
                                // Reversing the result, then inserting each unseen event at index
                                // 0, puts the new events at the front in their fetched order. For
                                // example, result [a, b, c] with b already cached gives [a, c,
                                // old...] and preNewSize 2. The reverse changes result.second in
                                // place.
                                result.second!!.reverse()
                                result.second?.forEach {
                                    if (!before2.contains(it)) {
                                        before2.add(0, it)
                                        preNewSize++
                                    }
                                }
                                ZJLog.i(TAG, "$day after 数量 = ${before2.size}")
                                // Merged entries keep flag false, so needsRefresh reports false
                                // for this day. An empty result leaves the entry unchanged.
                                messageCache[day] = Pair(false, before2)
                            }
                        }
                    } else {
                        ZJLog.i(TAG, "当前列表不包含${day} 数据，替换数据")
                        // A newly added key goes to the end of the LinkedHashMap, after any days
                        // already cached.
                        messageCache[day] = result
                    }

                    buildMessageList(iotType, day, preNewSize)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    // Empty lists are not delivered, and on failure the exception is only logged,
                    // so the caller gets no callback in either case.
                    if (messageList.isNotEmpty()) {
                        callback.onSuccess(messageList)
                    }
                }
            } catch (e: Exception) {
                ZJLog.i(TAG, "request gateway iot msg failed e = ${e.message}")
            }
        }
    }

    /**
     * Must run while holding the messageCache lock, as both callers do. Walks the entries in
     * insertion order and adds a title row whenever a key's text before the first '-' differs from
     * that of the key that opened the current group. It then adds one row per event whose IoT type
     * equals iotType.
     */
    private fun buildMessageList(
        iotType: Int,
        day: String,
        preNewSize: Int
    ): MutableList<GatewayIotMessageModel> {
        val messages = mutableListOf<GatewayIotMessageModel>()
        // Becomes true once the current group gets an event row, and is reset when a new group
        // starts.
        var showEmpty = false
        if (messageCache.isNotEmpty()) {
            var preDay: String? = null
            for (entry in messageCache.entries) {
                if (preDay != null) {
                    val index1 = preDay.indexOf("-")
                    val index2 = entry.key.indexOf("-")
                    val sub1 = preDay.substring(0, index1)
                    val sub2 = entry.key.substring(0, index2)
                    if (sub1 != sub2) {
                        if (!showEmpty && messages.size > 0) {
                            // When the group just finished had no matching events, the row at
                            // index 0 is removed.
                            messages.removeAt(0)
                        }
                        preDay = entry.key
                        val msgModel = GatewayIotMessageModel().apply {
                            msgMonth = entry.key
                            title = true
                        }
                        messages.add(msgModel)
                        showEmpty = false
                    }
                } else {
                    preDay = entry.key
                    val msgModel = GatewayIotMessageModel().apply {
                        msgMonth = entry.key
                        title = true
                    }
                    messages.add(msgModel)
                }

                val eventList = entry.value.second
                eventList?.let {
                    for (i in 0 until it.size) {
                        val event = it[i]
                        if (event.getIoTType() == iotType) {
                            val childModel = GatewayIotMessageModel()
                            childModel.messageTime = event.createTime
                            val timeInfo = event.createTime.split(" ")
                            if (timeInfo.isNotEmpty()) {
                                childModel.msgMonth = timeInfo[0]
                            }
                            childModel.eventId = event.getEventId()
                            childModel.msgContent =
                                getEventTitle(event.getEventId(), event.getEventId())
                            childModel.msgID = event.getEventId()
                            if (entry.key == day) {
                                // i counts every event of the day, matching or not. With
                                // preNewSize 2, only events at indexes 0 and 1 are flagged; these
                                // are the events merged to the front in loadDayMessages.
                                childModel.newMessage = preNewSize > i
                            }
                            messages.add(childModel)
                            showEmpty = true
                        }
                    }
                }
            }

            // Drops the last row when the last group had no matching events. A list left with only
            // one row is then cleared, so a lone title is never returned.
            if (!showEmpty && messages.size > 1) {
                messages.removeAt(messages.size - 1)
            }

            if (messages.size == 1) {
                messages.clear()
            }

        }
        return messages
    }

    /**
     * Returns the alarm text for the given event type, or an empty string for unknown types.
     */
    fun getEventTitle(eventType: Int, eventId: Int): String {
        var title = ""
        when (eventType) {
            301 -> {
                title = HmBaseApplication.getInstance().getString(R.string.gas_alarm)
            }
            201 -> {
                title = HmBaseApplication.getInstance().getString(R.string.smoke_alarm)
            }
            701 -> {
                title = HmBaseApplication.getInstance().getString(R.string.human_alarm)
            }
            // Codes 101 and 102 share one branch that picks the open or the close text.
            101, 102 -> {
                title = if (eventType == 101) {
                    HmBaseApplication.getInstance().getString(R.string.door_status_sensor_open)
                } else {
                    HmBaseApplication.getInstance().getString(R.string.door_status_sensor_close)
                }
            }
            801 -> {
                title = HmBaseApplication.getInstance().getString(R.string.water_alarm)
            }
            901 -> {
                title = HmBaseApplication.getInstance().getString(R.string.erg_alarm)
            }
        }
        return title
    }

    /**
     * Turns the SDK callback into a suspend call. Every success resumes with flag true, so a
     * freshly fetched day always reads as needing refresh. An error resumes with an exception that
     * both callers catch and log.
     */
    private suspend fun awaitCloudEventList(
        deviceId: String,
        day: String?
    ): Pair<Boolean, MutableList<EventBean>?> =
        suspendCancellableCoroutine { cancellableContinuation ->
            ZJLog.i(
                TAG,
                "start getMessageList deviceId = $deviceId day = $day"
            )
            ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(
                day,
                object : IEventListCallback {
                    override fun onError(errorCode: Int) {
                        ZJLog.i(TAG, "getMessageList onError code=$errorCode")
                        cancellableContinuation.resumeWithException(Exception("0"))
                    }

                    override fun onSuccess(completed: Boolean, eventList: MutableList<EventBean>?) {
                        ZJLog.i(TAG, "getMessageList onSuccess eventList = ${eventList?.size}")
                        cancellableContinuation.resume(Pair(true, eventList))
                    }
                }
            )
        }

    companion object {
        private const val TAG = "GatewayIotMsgManager"
    }

}
