/*
 * Drives a device event-message screen. handleAction takes each MessageAction and does the work on
 * IO or Main coroutines. It builds the device list, the event-type menu and the calendar dates,
 * then loads the events of one day page by page through the repositories. Pages are cached per day
 * in eventsByDate, and a flat list of day headers, hour titles and event rows is built from that
 * cache and sent to the view as MessageEvents. currentDay, pageIndex, hasMorePages,
 * selectedEventTypes and eventTypeMenu are shared by all loaders; three Jobs are cancelled
 * whenever the device or day changes, so late pages are dropped rather than mixed in. A device
 * must first be put into state through switchDevice or getMessageListByDeviceDay; until then date
 * selection, paging and menu refresh return without doing anything.
 */
package com.torrelia.care.viewer.msg

import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import device.calendar.EventCalendarRepository
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.ui.playback.data.handleStringToHMS
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.model.MainViewModel
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.baseflow.BaseFlowViewModel
import com.torrelia.framwork.bean.DateListItemBean
import com.torrelia.framwork.manager.AdManager
import config.AppConfigHolder
import app.util2.DateUtil2
import app.util2.DateUtils2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.firstOrNull
import app.log.Logger

/**
 * The state object only carries currDevice; the rest of the screen data lives in the mutable
 * fields below, which IO and Main coroutines both read and write without any locking.
 */
open class MessageViewModelV2 : BaseFlowViewModel<IntelligentMsgState, MessageEvent, MessageAction>(IntelligentMsgState()) {

    /**
     * Read once when the view model is built; isCloudAvailable consults its me.isCloudStorage
     * flag.
     */
    private val pageFunctionModel: PageFunctionModel = AppConfigHolder.getPageFunctionModel(
        HmBaseApplication.getInstance()
    )
    /**
     * Filled by initDeviceList: NVR and AI box devices are replaced by one entry per channel, and
     * gateways are removed.
     */
    val deviceList = mutableListOf<com.evlevio.smarthome.viewer.bean.Device>()

    /**
     * Calendar dates from the last switchDevice; the whole list is replaced on each switch.
     */
    val messageItems = mutableListOf<DateListItemBean>()

    /**
     * Current event-type filter. getSelectedEventIds turns it into query ids, and it holds
     * allEventTypeOption() when nothing is filtered. The setter is private, but handlers still
     * mutate the list in place.
     */
    var selectedEventTypes: MutableList<EventTypeSelection> = defaultSelectedEventTypes()
        private set
    /**
     * Menu entries as shown to the user. onEventTypeItemSelected reads element 0 as the select-all
     * entry.
     */
    private var eventTypeMenu: MutableList<EventTypeMenu> = defaultEventTypeMenu()

    /**
     * Day cache keyed by "yyyy-MM-dd". Each list has no duplicate eventKey and is kept newest
     * first. Every first-page load clears the whole map through resetPagingForDay, so it normally
     * holds only currentDay.
     */
    val eventsByDate = mutableMapOf<String, MutableList<EventBean>>()

    /**
     * For each day, its rows in the last built flat list: start is the header row index, end is
     * the last row index, count is the number of event rows. It is rebuilt on every filter run and
     * shifted by RemoveEventCount.
     */
    val dayRangeMap = mutableMapOf<String, DayEventRange>()

    /**
     * Snapshot taken when the remain-event-type panel opens; it is restored when the panel closes
     * and compared against when the panel saves.
     */
    private var savedSelectedEventTypes = mutableListOf<EventTypeSelection>()
    private var savedEventTypeMenu = mutableListOf<EventTypeMenu>()

    private val deviceRepository = MessageDeviceModelRepository()
    private val queryRepository = MessageQueryRepository()

    /**
     * Day whose pages are being loaded. After resetPagingForDay it is always a 10-character date,
     * and loadMessagePage queries with this value rather than with its own argument.
     */
    private var currentDay: String = DateUtil2.getCurrentDate()
    /**
     * Zero-based page to request next; it advances only when a page is accepted.
     */
    private var pageIndex: Int = 0
    private var hasMorePages: Boolean = true

    /**
     * switchDevice cancels all three jobs. pageLoadJob is also reused by selectMessageDate and by
     * the filter reload, so loadNextMessagePage sees those loads as in flight.
     */
    private var switchDeviceJob: Job? = null
    private var dayLoadJob: Job? = null
    private var pageLoadJob: Job? = null

    /**
     * Each branch returns Unit, so the when expression is the override's result.
     */
    override fun handleAction(action: MessageAction) = when (action) {
        is MessageAction.InitCalendar -> initCalendarDate()
        is MessageAction.InitDeviceList -> initDeviceList(action.deviceId)
        is MessageAction.SwitchDevice -> switchDevice(action.device)
        is MessageAction.SelectMessageDate -> selectMessageDate(action.date)
        is MessageAction.SelectCurrentDate -> selectCurrentDate()
        is MessageAction.SelectDate -> onDateSelected(action.date)
        is MessageAction.LoadNextPage -> loadNextMessagePage()
        is MessageAction.EventTypeItemSelected -> onEventTypeItemSelected(action.position, action.isTemp, action.flag)
        is MessageAction.EventSelected -> {
            // create builds a Device that carries only the event's deviceId and opens the day of
            // the event's createTime; the event is passed on so it is added to that day and
            // located in the list.
            if (action.create) {
                val device = Device()
                device.deviceId = action.event?.deviceId
                getMessageListByDeviceDay(device, action.event?.createTime ?: DateUtil2.getCurrentDate(), action.event)
            } else {
                // Otherwise only the cached events of the event's day are filtered again; nothing
                // is queried.
                collectDetailMessages(action.detail, action.event)
            }
        }
        is MessageAction.ToggleRemainEventType -> toggleRemainEventType(action.open)
        is MessageAction.SaveRemainEventType -> saveRemainEventType(action.isToday)
        is MessageAction.ShowMidBanner -> showMidBanner()
        is MessageAction.ShowMarketingDialog -> showMarketingDialog()
        is MessageAction.RemoveEventCount -> {
            // Keeps dayRangeMap in line after the view removes one event row. The matching day
            // loses one from count and end, and every later day shifts start and end back by one.
            // This depends on mutableMapOf keeping insertion order, which is the row order
            // filterMsgEventList used. Example: A(0,5,5), B(6,9,3) with a removal from A becomes
            // A(0,4,4), B(5,8,3).
            var afterDate = false
            dayRangeMap.forEach { (key, value) ->
                if (key == action.day) {
                    afterDate = true
                    value.count -= 1
                    value.end -= 1
                } else if (afterDate) {
                    value.start -= 1
                    value.end -= 1
                }
            }
        }
        is MessageAction.RefreshEventTypes -> refreshEventTypeMenu(action.deviceId, action.isToday)
        is MessageAction.RunOnMain -> loadVideoSlice(action.tag, action.message, action.runnable)
        else -> {}
    }

    /**
     * Cancels every load and clears the cache synchronously, before anything is launched. A page
     * from the previous device that still arrives then fails the device check in loadMessagePage.
     * A null device clears state, sends SelectDevice(""), and loads nothing.
     */
    fun switchDevice(device: Device?) {
        val currDevice = device
        Logger.info(TAG, "switchDevice device id:${currDevice?.deviceId},name:${currDevice?.deviceName}")

        switchDeviceJob?.cancel()
        dayLoadJob?.cancel()
        pageLoadJob?.cancel()
        eventsByDate.clear()
        // A fresh copy of the default selection, so later in-place edits do not change the
        // defaults.
        selectedEventTypes = defaultSelectedEventTypes().toMutableList()
        currentDay = DateUtil2.getCurrentDate()
        resetPagingForDay(currentDay)

        updateState { it.copy(currDevice = currDevice) }
        sendEvent(MessageEvent.SelectDevice(currDevice?.deviceId ?: ""))

        if (currDevice == null) {
            return
        }

        // Order of steps: menu, calendar dates, then the first page of today. No data or any
        // non-cancellation exception sends SwitchTab(2). Cancellation is rethrown so it is not
        // treated as a failure, and finally hides loading in every case.
        switchDeviceJob = viewModelScope.launch(Dispatchers.IO) {
            var hasData = false
            try {
                showLoading()
                val menuList = loadEventTypeMenuListWithFallback(currDevice.deviceId)
                val dateList = loadSchemeDates(currDevice.deviceId)
                messageItems.clear()
                messageItems.addAll(dateList)
                sendEvent(MessageEvent.ShowDateListUpdate(dateList))
                sendEvent(MessageEvent.UpdateEventMenu(menuList))
                eventTypeMenu.clear()
                eventTypeMenu.addAll(menuList)

                // resetPaging true sets currentDay again to the same normalized day and restarts
                // at page 0.
                hasData = loadMessagePage(currDevice, currentDay, resetPaging = true, filterEventBean = null)
                if (hasData) {
                    dispatchMainMessageList(isMore = false)
                } else {
                    sendEvent(MessageEvent.SwitchTab(2))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error(TAG, "switchDevice error:${e::class.java.simpleName}")
                sendEvent(MessageEvent.SwitchTab(2))
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Builds 31 items, from 30 days back to today. The loop runs i = 30 down to 0 with offset -i,
     * so the list is oldest first until the reverse puts today first. Only today's item is
     * checked. Each day string is expected to split on "-" into three parts; fewer parts would
     * throw on the index.
     */
    fun initCalendarDate() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = mutableListOf<DateListItemBean>()
            val currentDate = 0
            val days = 30
            for (i in days downTo currentDate) {
                val day = if (i == currentDate) DateUtils2.getAfterDate(i) else {
                    DateUtils2.getAfterDate(-i)
                }
                val splitList = day.split("-")
                Logger.info("initCalendarDate", "oldDay:$day,index:$i,split:$splitList")
                val item = DateListItemBean(splitList[0], splitList[1], splitList[2], day)
                if (i == currentDate) {
                    item.checked = true
                }
                list.add(item)
            }
            list.reverse()
            sendEvent(MessageEvent.ShowDateList(list))
        }
    }

    /**
     * Each remaining device is asked for its type from the SDK. Example: an NVR "abc" with
     * channels 1 and 2 becomes "abc_1" and "abc_2", and a sub-device with an empty name gets the
     * localized title plus its channel id. Sub-devices are appended after the plain devices. With
     * a matching selectDeviceId the last match wins; with none the first device is used. An empty
     * list switches to null.
     */
    fun initDeviceList(selectDeviceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            deviceList.clear()
            if (MainViewModel.getDeviceList().isNotEmpty()) {
                val gatewayList = mutableListOf<com.evlevio.smarthome.viewer.bean.Device>()
                deviceList.addAll(MainViewModel.getDeviceList())
                val iterator = deviceList.iterator()
                while (iterator.hasNext()) {
                    val device = iterator.next()
                    val deviceType = com.evlevio.smarthome.viewer.api.ZJViewerSdk
                        .getInstance().newDeviceInstance(device.deviceId).deviceInfo.deviceType
                    when (deviceType) {
                        DeviceTypeEnum.NVR, DeviceTypeEnum.AI_BOX -> {
                            val nvrDeviceInfo = com.evlevio.smarthome.viewer.api.ZJViewerSdk
                                .getInstance().newNVRDeviceInstance(device.deviceId)
                            for (info in nvrDeviceInfo.subDeviceInfos) {
                                val subDevice = com.evlevio.smarthome.viewer.bean.Device()
                                subDevice.deviceId = "${device.deviceId}_${info.channelID}"
                                var subDevName = info.subDevName
                                if (TextUtils.isEmpty(subDevName)) {
                                    subDevName = HmBaseApplication.getInstance()
                                        .getString(R.string.title_device_name_smart) + info.channelID
                                }
                                subDevice.deviceName = subDevName
                                gatewayList.add(subDevice)
                            }
                            // Removal goes through the iterator, because removing from deviceList
                            // directly during iteration would throw a concurrent modification
                            // error.
                            iterator.remove()
                        }
                        DeviceTypeEnum.GATEWAY -> iterator.remove()
                        else -> {}
                    }
                }
                deviceList.addAll(gatewayList)
            }
            if (deviceList.isEmpty()) {
                handleAction(MessageAction.SwitchDevice(null))
            } else {
                var targetDevice: com.evlevio.smarthome.viewer.bean.Device? = null
                if (selectDeviceId.isNotEmpty()) {
                    for (device in deviceList) {
                        if (device.deviceId == selectDeviceId) {
                            targetDevice = device
                        }
                    }
                }
                if (targetDevice == null) {
                    targetDevice = deviceList[0]
                }
                // Called from the IO coroutine; switchDevice launches its own job, so this
                // coroutine ends right away.
                handleAction(MessageAction.SwitchDevice(targetDevice))
            }
        }
    }

    /**
     * Returns the repository's menu list as it is.
     */
    private suspend fun loadEventTypeMenuListWithFallback(deviceId: String): ArrayList<EventTypeMenu> {
        return deviceRepository.loadEventTypeMenuList(deviceId)
    }

    /**
     * Always restarts paging for the day, so the cache holds only this day's first page
     * afterwards.
     */
    private suspend fun loadFirstMessagePage(device: Device, day: String, filterEventBean: EventBean?): Boolean {
        return loadMessagePage(device = device, day = day, resetPaging = true, filterEventBean = filterEventBean)
    }

    /**
     * Returns true only when a page was stored. Failure and stale pages both give false, and
     * callers treat false like an empty day.
     */
    private suspend fun loadMessagePage(
        device: Device,
        day: String,
        resetPaging: Boolean,
        filterEventBean: EventBean?,
    ): Boolean {
        val targetDay = day
        // A cancelled load can still get here after a non-cancellable wait (the calendar); it must not reset the
        // paging and cache that a newer load has filled.
        currentCoroutineContext().ensureActive()
        if (resetPaging) {
            resetPagingForDay(targetDay)
        }
        // Taken before the suspending query, so a reset or another page accepted during the wait
        // can be detected afterwards.
        val targetPageIndex = pageIndex
        val result = queryRepository.queryEvents(
            deviceId = device.deviceId,
            day = currentDay,
            pageNo = targetPageIndex,
            eventIds = getSelectedEventIds()
        )
        return when (result) {
            is MessageQueryResult.Failure -> {
                Logger.trace(TAG, "queryMessagePage failed page=$targetPageIndex reason=${result.reason}")
                false
            }
            is MessageQueryResult.Success -> {
                // Drop the page if the device or the day changed, or the paging was reset, while it was loading
                if (state.value.currDevice?.deviceId != device.deviceId || currentDay != targetDay || pageIndex != targetPageIndex) {
                    return false
                }
                // filterEventBean is passed on so a chosen event shows even when the page does not
                // contain it.
                appendEventsToDay(targetDay, result.page.events, filterEventBean)
                pageIndex = targetPageIndex + 1
                // The repository's hasMore decides whether loadNextMessagePage may run again.
                hasMorePages = result.page.hasMore
                true
            }
        }
    }

    /**
     * Loading does nothing without a device, after the last page, or while a page job is running.
     * The day is captured before launch; if a reset to another day happens meanwhile,
     * loadMessagePage sees currentDay differ and drops the page.
     */
    private fun loadNextMessagePage() {
        val device = state.value.currDevice ?: return
        if (!hasMorePages) return
        if (pageLoadJob?.isActive == true) return
        val queryDay = currentDay
        pageLoadJob = viewModelScope.launch(Dispatchers.IO) {
            // SetFlags brackets the load with true and false. The false in finally is sent even
            // when the page was dropped or failed.
            sendEvent(MessageEvent.SetFlags(true, hasMorePages))
            try {
                if (loadMessagePage(device, queryDay, resetPaging = false, filterEventBean = null)) {
                    dispatchMainMessageList(isMore = true)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error(TAG, "loadNextMessagePage error:${e::class.java.simpleName}")
            } finally {
                sendEvent(MessageEvent.SetFlags(false, hasMorePages))
            }
        }
    }

    /**
     * Takes the single emission of filterMsgEventList. With rows, tab 0 is chosen; otherwise the
     * tab comes from resolveMenuState, using the day's range, whether it is today, whether every
     * selection is a default, and cloud availability. The append event is sent in both cases.
     */
    private suspend fun dispatchMainMessageList(isMore: Boolean) {
        val entity = filterMsgEventList().firstOrNull()
            ?: emptyFilterResult()
        val msgEvents = entity.first
        val msgRvData = entity.second
        if (msgEvents.isNotEmpty() && msgRvData.allEventCount > 0) {
            sendEvent(MessageEvent.SwitchTab(0))
        } else {
            val isAllCheck = isAllEventTypesChecked()
            val menu = resolveMenuState(
                dayRangeMap[currentDay],
                currentDay == DateUtil2.getCurrentDate(),
                isAllCheck,
                isCloudAvailable(),
                true
            )
            sendEvent(MessageEvent.SwitchTab(menu))
        }
        sendEvent(MessageEvent.ShowMsgEventsAppend(msgEvents, isMore = isMore))
        sendEvent(MessageEvent.SetFlags(false, hasMorePages))
    }

    /** Today as "yyyy-MM-dd". */
    private fun todayDate(): String = DateUtil2.getCurrentDate()

    /**
     * -1 means no focused row, 0 events, and the today flag is off.
     */
    internal fun emptyFilterResult(): Pair<List<MsgEventItemBean>, MessageRvData> {
        return ArrayList<MsgEventItemBean>() to MessageRvData(-1, 0, false)
    }

    /**
     * A time part such as "yyyy-MM-dd HH:mm:ss" is cut to its date; any date part not 10
     * characters long becomes today. All three jobs are cancelled, and the load takes the
     * pageLoadJob slot so paging cannot overlap it.
     */
    fun selectMessageDate(day: String) {
        val normalizedDay = normalizeDay(day)
        val device = state.value.currDevice ?: return
        switchDeviceJob?.cancel()
        dayLoadJob?.cancel()
        pageLoadJob?.cancel()
        pageLoadJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                showLoading()
                val hasData = loadFirstMessagePage(device, normalizedDay, null)
                if (hasData) {
                    dispatchMainMessageList(isMore = false)
                } else {
                    sendEvent(MessageEvent.SwitchTab(2))
                }
            } catch (e: CancellationException) {
                throw e
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Same device guard that selectMessageDate also applies.
     */
    private fun onDateSelected(day: String) {
        if (state.value.currDevice == null) {
            return
        }
        selectMessageDate(day)
    }

    private fun selectCurrentDate() {
        if (state.value.currDevice == null) {
            return
        }
        // Reloads the current day from page 0; a blank currentDay falls back to today.
        val day = currentDay.ifBlank { DateUtil2.getCurrentDate() }
        selectMessageDate(day)
    }

    /**
     * Runs on Main, and position indexes eventTypeMenu. Picking the all entry resets the selection
     * to allEventTypeOption, checks that entry and unchecks every other checked entry. Other
     * entries toggle. Unchecking is refused when the entry is the only selection, for example [A]
     * tapping A changes nothing while [A,B] tapping A leaves [B]. Checking an entry drops the all
     * entry. ShowEventMenu is sent only when something changed; isTemp limits the change to the
     * menu and skips the reload.
     */
    private fun onEventTypeItemSelected(position: Int, isTemp: Boolean, flag: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            val selectAll = eventTypeMenu[0]
            val selectMenu = eventTypeMenu[position]
            var flag = false
            // 44444444 is the id of the "all event types" menu entry
            if (selectMenu.id == 44444444) {
                selectedEventTypes.clear()
                selectedEventTypes.add(allEventTypeOption())
                eventTypeMenu.forEach {
                    if (it.id == 44444444) {
                        if (!it.isChecked) {
                            it.setChecked(true)
                            flag = true
                            return@forEach
                        }
                        // The selection was just reset to one item, so an already checked all
                        // entry is kept checked.
                        if (selectedEventTypes.size == 1) {
                            return@forEach
                        }
                    }
                    if (it.isChecked) {
                        it.setChecked(false)
                        flag = true
                    }
                }
            } else {
                Logger.trace("MsgSelectMenuTest", "selectMenu:$selectMenu")
                if (selectMenu.isChecked) {
                    if (selectedEventTypes.size > 1) {
                        selectMenu.setChecked(false)
                        // Removal relies on equality of EventTypeSelection values built from the
                        // same five menu fields used when adding.
                        selectedEventTypes.remove(
                            EventTypeSelection(
                                eventId = selectMenu.id,
                                extra = selectMenu.extra,
                                isDefault = selectMenu.isDefault,
                                isRemain = selectMenu.isRemain,
                                ioType = selectMenu.ioType
                            )
                        )
                        flag = true
                    }
                } else {
                    selectMenu.setChecked(true)
                    selectedEventTypes.add(
                        EventTypeSelection(
                            eventId = selectMenu.id,
                            extra = selectMenu.extra,
                            isDefault = selectMenu.isDefault,
                            isRemain = selectMenu.isRemain,
                            ioType = selectMenu.ioType
                        )
                    )
                    if (selectAll.isChecked) {
                        selectAll.setChecked(false)
                        selectedEventTypes.remove(allEventTypeOption())
                    }
                    flag = true
                }
            }
            selectedEventTypes.distinct()
            if (flag) {
                sendEvent(MessageEvent.ShowEventMenu(eventTypeMenu))
            }
            if (!isTemp) {
                reloadMessageListBySelectedEventTypes()
            }
        }
    }

    /**
     * Remain entries match on ioType only; other entries match on event id and must not be remain
     * entries.
     */
    private fun isMenuMatched(menu: EventTypeMenu, selection: EventTypeSelection): Boolean {
        if (selection.isRemain) {
            return menu.isRemain && menu.ioType == selection.ioType
        }
        return !menu.isRemain && menu.id == selection.eventId
    }

    /**
     * Works on copies of the freshly loaded menu and carries over whichever current selections
     * still exist in it. An empty menu, a selection holding the all option, or no survivors all
     * fall back to checking only the all entry. Example: selected ids 5 and 7, new menu has 5
     * only, result is selection [5] with only entry 5 checked.
     */
    private fun mergeEventTypeMenu(localMenuList: ArrayList<EventTypeMenu>): MutableList<EventTypeMenu> {
        val list = localMenuList.map { it.copyMenu() }.toMutableList()
        if (list.isEmpty()) {
            selectedEventTypes = mutableListOf(allEventTypeOption())
            return list
        }
        val selectedTypes = selectedEventTypes.toList()
        val containsAll = selectedTypes.any { it == allEventTypeOption() }
        if (containsAll) {
            selectedEventTypes = mutableListOf(allEventTypeOption())
            list.forEach { menu ->
                menu.setChecked(menu.id == 44444444)
            }
            return list
        }

        val mergedSelectedTypes = mutableListOf<EventTypeSelection>()
        selectedTypes.forEach { selection ->
            if (list.isEmpty()) {
                return@forEach
            }
            for (menu in list) {
                if (isMenuMatched(menu, selection)) {
                    mergedSelectedTypes.add(selection)
                    break
                }
            }
        }

        if (mergedSelectedTypes.isEmpty()) {
            selectedEventTypes = mutableListOf(allEventTypeOption())
            list.forEach { menu ->
                menu.setChecked(menu.id == 44444444)
            }
        } else {
            selectedEventTypes = mergedSelectedTypes.toMutableList()
            list.forEach { menu ->
                val matched = mergedSelectedTypes.any { isMenuMatched(menu, it) }
                menu.setChecked(matched)
            }
        }
        return list
    }

    /**
     * Ignored when the request is for a device that is not current. The menu is reloaded and
     * merged, then the cached events are filtered again without any server query. The today flag
     * is sent only when every selection is a default.
     */
    private fun refreshEventTypeMenu(deviceId: String, isToday: Boolean) {
        val currentDevice = state.value.currDevice ?: return
        if (currentDevice.deviceId != deviceId) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val localMenuList = loadEventTypeMenuListWithFallback(deviceId)
            val list = mergeEventTypeMenu(localMenuList)

            eventTypeMenu.clear()
            eventTypeMenu.addAll(list)
            sendEvent(MessageEvent.UpdateEventMenu(list))
            val isDefault = selectedEventTypes.all { it.isDefault }
            val isCloud = isCloudAvailable()
            collectFlow(filterMsgEventList()) { pair ->
                val msgEvents = pair.first
                val msgRvData = pair.second
                sendEvent(MessageEvent.RefreshEventMessage(msgEvents, msgRvData.filterIndex, msgRvData.allEventCount , isToday && isDefault, isCloud))
            }
        }
    }

    /**
     * Cancels only the page job and reloads currentDay from page 0 with the new filter ids.
     * Failure and empty results both send SwitchTab(2).
     */
    private fun reloadMessageListBySelectedEventTypes() {
        val currentDevice = state.value.currDevice ?: return
        pageLoadJob?.cancel()
        pageLoadJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                showLoading()
                resetPagingForDay(currentDay)
                val hasData = loadMessagePage(currentDevice, currentDay, true, null)
                if (hasData) {
                    dispatchMainMessageList(isMore = false)
                } else {
                    sendEvent(MessageEvent.SwitchTab(2))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error(TAG, "reloadMessageListBySelectedEventTypes error:${e::class.java.simpleName}")
                sendEvent(MessageEvent.SwitchTab(2))
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Opening stores copies made with copyMenu, so later check toggles do not reach the snapshot.
     * Closing restores the menu and selection only if a snapshot exists, and leaves the snapshot
     * in place.
     */
    private fun toggleRemainEventType(openFlag: Boolean) {
        Logger.info(TAG, "changeRemainEventType openFlag:$openFlag")
        if (openFlag) {
            savedEventTypeMenu = eventTypeMenu.map { it.copyMenu() }.toMutableList()
            savedSelectedEventTypes.clear()
            savedSelectedEventTypes.addAll(selectedEventTypes)
        } else if (savedEventTypeMenu.isNotEmpty()) {
            eventTypeMenu = savedEventTypeMenu.map { it.copyMenu() }.toMutableList()
            selectedEventTypes.clear()
            selectedEventTypes.addAll(savedSelectedEventTypes)
            sendEvent(MessageEvent.UpdateEventMenu(eventTypeMenu))
        }
    }

    /**
     * The selections are compared by position and value, so saved [A,B] against current [B,A]
     * counts as changed. When they are unchanged, only the snapshot is dropped. Otherwise the
     * cached events are filtered again, without any query, and sent as matching events before the
     * snapshot is cleared.
     */
    private fun saveRemainEventType(isToday: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            if (savedSelectedEventTypes.size == selectedEventTypes.size) {
                var sameType = true
                for ((index, selection) in selectedEventTypes.withIndex()) {
                    if (savedSelectedEventTypes[index] != selection) {
                        sameType = false
                        break
                    }
                }
                if (sameType) {
                    savedEventTypeMenu.clear()
                    savedSelectedEventTypes.clear()
                    return@launch
                }
            }
            val isDefault = selectedEventTypes.all { it.isDefault }
            val isCloud = isCloudAvailable()
            collectFlow(filterMsgEventList()) { pair ->
                val msgEvents = pair.first
                val msgRvData = pair.second
                sendEvent(
                    MessageEvent.ShowMatchMsgEvents(
                        events = msgEvents,
                        index = msgRvData.filterIndex,
                        size = msgRvData.allEventCount,
                        isToday = isToday && isDefault,
                        isCloud = isCloud
                    )
                )
            }
            savedEventTypeMenu.clear()
            savedSelectedEventTypes.clear()
        }
    }

    /**
     * Runs the runnable inline when already on the main thread, otherwise posts it to the Main
     * dispatcher.
     */
    private fun loadVideoSlice(tag: String, message: String, runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            viewModelScope.launch(Dispatchers.Main) {
                runnable.run()
            }
        }
    }

    // Deduplication key: the cloud event id, or id|time|device when it is blank
    private fun eventKey(event: EventBean): String {
        // takeUnless turns a blank cloudEid into null, so the elvis builds the composite key
        // instead.
        val cloudEid = event.cloudEid.takeUnless { it.isBlank() }
        return cloudEid ?: "${event.eventId}|${event.createTime}|${event.deviceId}"
    }

    /**
     * The seen set starts from the events already stored, so overlapping pages add nothing twice.
     * The filter event is added only when it has a cloudEid and is not already present. Sorting
     * compares createTime strings descending, which follows time order for fixed-width timestamps,
     * and ties are broken by cloudEid ascending.
     */
    private fun appendEventsToDay(day: String, events: List<EventBean>, filterEventBean: EventBean?) {
        val dayEvents = eventsByDate.getOrPut(day) { mutableListOf() }
        val seen = dayEvents.mapTo(LinkedHashSet()) { eventKey(it) }
        events.forEach { event ->
            if (seen.add(eventKey(event))) {
                dayEvents.add(event)
            }
        }
        val localEventBean = filterEventBean?.takeIf { it.cloudEid.isNotBlank() }
        if (localEventBean != null && seen.add(eventKey(localEventBean))) {
            dayEvents.add(localEventBean)
        }
        dayEvents.sortWith(compareByDescending<EventBean> { it.createTime }.thenBy { it.cloudEid })
    }

    /**
     * Clears the whole cache, not just the given day, and normalizes the day before storing it.
     */
    private fun resetPagingForDay(day: String) {
        currentDay = normalizeDay(day)
        pageIndex = 0
        hasMorePages = true
        eventsByDate.clear()
    }

    /**
     * Anything before the first space counts as the date part. Empty input also falls back to
     * today.
     */
    private fun normalizeDay(day: String): String {
        val datePart = day.substringBefore(" ")
        return if (datePart.length == 10) datePart else DateUtil2.getCurrentDate()
    }

    /**
     * An empty result means no id filter, and that is what an empty selection or one holding the
     * all id sends. Example: ids 5, 7, 5 and 0 give ["5","7"].
     */
    private fun getSelectedEventIds(): List<String> {
        if (selectedEventTypes.isEmpty() || selectedEventTypes.any { it.eventId == 44444444 }) {
            return emptyList()
        }
        return selectedEventTypes
            .map { it.eventId }
            .filter { it != 44444444 && it > 0 }
            .distinct()
            .map { it.toString() }
    }

    private fun isAllEventTypesChecked(): Boolean {
        // Also true for an empty selection, since all() holds on an empty list.
        return selectedEventTypes.all { it.isDefault }
    }

    fun isCloudAvailable(): Boolean {
        // True without a device, when page config disables cloud storage, or when the device lacks
        // cloud support. Otherwise it depends on the package status being 1 or 2, or on the AI
        // service being open.
        val device = state.value.currDevice ?: return true
        if (pageFunctionModel.me.isCloudStorage && DeviceAbilityTools.isSupportCloud(device.deviceId)) {
            val cloudPackageStatus = CloudChargePackageManager.getInstance().getCloudPackageStatus(device.deviceId)
            return cloudPackageStatus == 1 || cloudPackageStatus == 2 || DeviceAbilityTools.isOpenAiService(device.deviceId)
        }
        return true
    }

    /**
     * Each calendar string is split into year, month and day through convertDateFormat. A failed
     * or empty result leaves today as the only date. Sorting the concatenated zero-padded parts
     * orders the dates chronologically.
     */
    private suspend fun loadSchemeDates(deviceId: String): ArrayList<DateListItemBean> {
        val dateList = arrayListOf<DateListItemBean>()
        val result = EventCalendarRepository.instance.fetchEventCalendar(deviceId)
        if (result.isSuccess) {
            (result.data as List<String?>).forEach { info ->
                Logger.trace("MessageViewModelV2", "calendarInfo:$info")
                dateList.add(
                    DateListItemBean(
                        DateUtil2.convertDateFormat(info, "yyyy-MM-dd", "yyyy"),
                        DateUtil2.convertDateFormat(info, "yyyy-MM-dd", "MM"),
                        DateUtil2.convertDateFormat(info, "yyyy-MM-dd", "dd")
                    )
                )
            }
        }
        if (dateList.isEmpty()){
            val defaultScheme = DateUtil2.getCurrentDate()
            dateList.add(
                DateListItemBean(
                    DateUtil2.convertDateFormat(defaultScheme, "yyyy-MM-dd", "yyyy"),
                    DateUtil2.convertDateFormat(defaultScheme, "yyyy-MM-dd", "MM"),
                    DateUtil2.convertDateFormat(defaultScheme, "yyyy-MM-dd", "dd")
                )
            )
        }
        if (dateList.size > 1) {
            dateList.sortBy { it.year + it.month + it.day }
        }
        return dateList
    }

    // Builds the grouped list of all cached days: a header per day, then the day's events
    private fun filterMsgEventList(
        isClickItem: Boolean = true,
        filterNoVideoEvent: Boolean = false,
        filterEventBean: EventBean? = null
    ): Flow<Pair<List<MsgEventItemBean>, MessageRvData>> {
        // Runs on IO, emits exactly once, and rebuilds dayRangeMap from scratch. Each day gets a
        // header row, then one row per matching event; the first event of a new hour gets a
        // zero-padded "HH:00" title, and isFold is true only for the day's first event row.
        // Example: events at 09:15, 09:05 and 08:40 give header 0, "09:00" 1, untitled 2, "08:00"
        // 3, and range (0,3,3). The focus index is the first row whose cloudEid equals the filter
        // event's.
        return flow<Pair<List<MsgEventItemBean>, MessageRvData>> {
            selectedEventTypes.forEach {
                Logger.trace("EventTest", "selectedEventTypeList filterMsgEventList selectInfo:$it")
            }
            dayRangeMap.clear()
            val filterEventCID = filterEventBean?.cloudEid
            val resultList = arrayListOf<MsgEventItemBean>()
            var filterChangeDateIndex = -1
            var showNumber = 0
            var isShowCheckAllMsgView = false
            for (entry in eventsByDate.entries) {
                val oldDay = entry.key
                // numberEvent counts every cached event, while childCount counts only rows
                // actually added, so skipped or mismatched events make them differ.
                val numberEvent = entry.value.size
                val headIndex = resultList.size
                resultList.add(
                    MsgEventItemBean(
                        isHeader = oldDay,
                        numberEvent = numberEvent,
                        eventBean = EventBean(),
                        title = null,
                        isFold = false
                    )
                )
                var index = 0
                var lastHour = -1
                var childCount = 0
                for (eventInfo in entry.value) {
                    Logger.trace("EventTest", "filterMsgEventList eventID:${eventInfo.eventId},iotType:${eventInfo.ioTType},title:${eventInfo.title},content:${eventInfo.content},time:${eventInfo.createTime}")
                    val selectEquals =  EventTypeSelection(eventInfo.eventId, ioType = eventInfo.ioTType)
                    Logger.trace("EventTest", "filterMsgEventList is contains:${selectedEventTypes.contains(selectEquals)}")
                    if (filterNoVideoEvent && eventInfo.eventId == 101201) {
                        continue
                    }

                    val dateList = eventInfo.createTime.split(" ")

                    // Events whose createTime has no time part or whose date differs from the day
                    // key get no row and are not counted.
                    if (dateList.size >= 2 && dateList[0] == oldDay) {
                        val time = handleStringToHMS(dateList[1])
                        if (filterChangeDateIndex == -1 && filterEventCID == eventInfo.cloudEid) {
                            filterChangeDateIndex = resultList.size
                        }
                        val currentHour = time.hour
                        Logger.trace("EventTest", "filterMsgEventList eventInfo:$eventInfo")
                        if (lastHour != currentHour) {
                            val title = if (currentHour < 10) "0$currentHour:00" else "$currentHour:00"
                            resultList.add(MsgEventItemBean(isHeader = null, numberEvent = 0, eventBean = eventInfo, title = title, isFold = index++ == 0))
                            lastHour = currentHour
                        } else {
                            resultList.add(MsgEventItemBean( isHeader = null, numberEvent = 0, eventBean = eventInfo,null, isFold = index++ == 0))
                        }
                        childCount++
                    }
                }
                dayRangeMap[oldDay] = DayEventRange(headIndex, resultList.size - 1, childCount)
                showNumber += childCount
                resultList[headIndex].childCount = childCount
                // The today flag is set only when today has at least one visible row.
                if (oldDay == todayDate() && childCount > 0) {
                    isShowCheckAllMsgView = true
                }
            }
            // With no event rows at all, the header rows are dropped too, but dayRangeMap keeps
            // its entries.
            if (showNumber == 0) {
                resultList.clear()
            }
            emit(resultList to MessageRvData(filterChangeDateIndex, showNumber, isShowCheckAllMsgView))
        }
            .catch { cause ->
                if (cause is CancellationException) {
                    throw cause
                }
                Logger.error(TAG, "filterMsgEventList error:$cause")
                emit(emptyFilterResult())
            }
            .flowOn(Dispatchers.IO)
    }

    // Builds the event list of the single day the given event belongs to
    private fun filterDetailMsgEventList(
        isClickItem: Boolean = true,
        filterNoVideoEvent: Boolean = false,
        filterEventBean: EventBean?
    ): Flow<Pair<List<MsgEventItemBean>, MessageRvData>> {
        // Same row rules as filterMsgEventList, for the day taken from the filter event's
        // createTime before the first space, and with no header row. That day's range starts at
        // resultList.size - 1 on an empty list, which is -1.
        return flow<Pair<List<MsgEventItemBean>, MessageRvData>> {
            selectedEventTypes.forEach {
                Logger.trace("selectedEventTypeList", "filterDetailMsgEventList selectInfo:$it")
            }
            dayRangeMap.clear()
            val filterEventCID = filterEventBean?.cloudEid
            val resultList = arrayListOf<MsgEventItemBean>()
            val dateList = filterEventBean?.createTime?.split(" ")
            var filterChangeDateIndex = -1
            // A null filter event gives day "", which no cache key has, so the result is empty.
            val day = if (dateList == null || dateList.isEmpty()) ""  else dateList[0]
            var showNumber = 0
            var lastHour = -1
            var index = 0
            var isHaveAllEvent = false
            val eventList = eventsByDate.get(day)
            if (!eventList.isNullOrEmpty() && eventList.size > 0) {
                val headIndex = resultList.size - 1
                for (eventInfo in eventList) {
                    if (filterNoVideoEvent && eventInfo.eventId == 101201) {
                        continue
                    }
                    val timeList = eventInfo.createTime.split(" ")
                    if (timeList.size >= 2 && timeList[0] == day) {
                        val date = handleStringToHMS(timeList[1])
                        if (filterChangeDateIndex == -1 && filterEventCID == eventInfo.cloudEid) {
                            filterChangeDateIndex = resultList.size
                        }
                        val currentHour = date.hour
                        if (lastHour != currentHour) {
                            val title = if (currentHour < 10) "0$currentHour:00" else "$currentHour:00"
                            resultList.add(MsgEventItemBean(isHeader = null, numberEvent = 0, eventBean = eventInfo, title = title, isFold = index++ == 0))
                            lastHour = currentHour
                        } else {
                            resultList.add(MsgEventItemBean(isHeader = null, numberEvent = 0, eventBean = eventInfo, null, isFold = index++ == 0))
                        }
                        showNumber++
                    }
                }
                dayRangeMap[day] = DayEventRange(headIndex, resultList.size - 1, showNumber)
                isHaveAllEvent = day == todayDate() && showNumber > 0
            }

            if (showNumber == 0) {
                resultList.clear()
            }
            emit(resultList to MessageRvData(filterChangeDateIndex, showNumber, isHaveAllEvent))
        }.catch { cause ->
            if (cause is CancellationException){
                throw cause
            } else{
                Logger.error(TAG, "filterDetailMsgEventList error:$cause")
                emit(emptyFilterResult())
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Filters the cached day of the event, without a query, and can drop events with id 101201.
     */
    private fun collectDetailMessages(isFilterVideoMessage: Boolean, filterEventBean: EventBean?) {
        val filterMsgEventList = filterDetailMsgEventList(true, isFilterVideoMessage, filterEventBean)
        collectFlow(filterMsgEventList) {
            val msgEvents = it.first
            val msgRvData = it.second
            sendEvent(MessageEvent.ShowMsgEvents(msgEvents, msgRvData.filterIndex , msgRvData.allEventCount))
        }
    }

    //广告
    private fun showMidBanner() {
        // The code depends on whether this is the Google Play build. The banner event is sent once
        // the ad request calls back, even when the list is empty.
        val adCode = if (!HmBaseApplication.isGooglePlayVersion()) {
            "pro_Android_cn_Mes_Mid_banner"
        } else {
            "pro_Android_en_Mes_Mid_banner"
        }
        AdManager.getInstance().requestAdvertisingWithDevice(HmBaseApplication.getInstance(), "", adCode, "YOUR_AD_APP_ID", "YOUR_AD_APP_KEY"){
            val adLists = AdManager.getInstance().getAdList(adCode)
            sendEvent(MessageEvent.ShowBanner(adLists))
        }
    }

    private fun showMarketingDialog() {
        // Unlike the banner, the dialog event is sent only for a non-empty ad list.
        val adCode = if (!HmBaseApplication.isGooglePlayVersion()) {
            "Android_CN_CloudBack"
        } else {
            "Android_EN_CloudBack"
        }
        Logger.debug("MessageListEvent:ShowMarketingDialog6666,,adCode:$adCode")
        AdManager.getInstance().requestAdvertisingWithDevice(HmBaseApplication.getInstance(), "", adCode, "YOUR_AD_APP_ID", "YOUR_AD_APP_KEY"){
            val adLists = AdManager.getInstance().getAdList(adCode)
            Logger.debug("MessageListEvent:ShowMarketingDialog6666"+adLists)
            if (adLists.isNotEmpty()) {
                sendEvent(MessageEvent.ShowMarketingDialog(adLists))
            }
        }
    }


    /**
     * Sets the device like switchDevice but skips the calendar dates and goes straight to one day.
     * That day's first page is loaded with the given event, then shown as a single-day list.
     * Without an event, a blank EventBean carrying only the day stands in as the filter, so the
     * day is still found.
     */
    private fun getMessageListByDeviceDay(device: Device?, time: String, filterEventBean: EventBean?) {
        device ?: return
        switchDeviceJob?.cancel()
        pageLoadJob?.cancel()
        eventsByDate.clear()
        selectedEventTypes = defaultSelectedEventTypes().toMutableList()
        updateState { it.copy(currDevice = device) }
        sendEvent(MessageEvent.SelectDevice(device.deviceId))
        var queryDay = time
        queryDay = normalizeDay(queryDay)

        // Cancelled here, after the state update, so only one day load runs at a time.
        dayLoadJob?.cancel()
        dayLoadJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                showLoading()
                val menuList = loadEventTypeMenuListWithFallback(device.deviceId)
                eventTypeMenu.clear()
                eventTypeMenu.addAll(menuList)
                sendEvent(MessageEvent.UpdateEventMenu(menuList))

                val hasData = loadFirstMessagePage(device, queryDay, filterEventBean)
                if (!hasData) {
                    sendEvent(MessageEvent.SwitchTab(2))
                } else {
                    val filterEvent = filterEventBean ?: EventBean().apply {
                        createTime = queryDay
                    }
                    val entity = filterDetailMsgEventList(true, false, filterEvent).firstOrNull()
                        ?: emptyFilterResult()
                    val msgEvents = entity.first
                    val msgRvData = entity.second
                    sendEvent(MessageEvent.ShowMsgEvents(msgEvents, msgRvData.filterIndex, msgRvData.allEventCount))
                }
            } catch (e: CancellationException) {
                throw e
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Base handling runs first; resume and pause are then forwarded to the view as events.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_RESUME -> sendEvent(MessageEvent.ResumeEvent)
            Lifecycle.Event.ON_PAUSE -> sendEvent(MessageEvent.PauseEvent)
            else -> {}
        }
    }

    private companion object {
        const val TAG = "MsgFragmentV2"
    }
}
