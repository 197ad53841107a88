/*
 * Backs the event-message screens for a selected device. It loads per-day event lists through the
 * viewer SDK, flattens them into adapter rows and reports results to the UI as IntelligentMsgEvent
 * values. Actions arrive through dispatchAction, which sends most IntelligentMsgAction types to a
 * private handler; those handlers launch coroutines in viewModelScope and answer with sendEvent
 * instead of returning values. Loaded events sit in allEventMap. filterMsgEventList and
 * filterDetailMsgEventList rebuild rows from that map using selectedEventTypeList and record each
 * day's row range in allDatePosition. The event-type menu lives in currEventMenuList; a snapshot
 * in the temp lists is held from the time the remaining-types panel opens until it is saved or
 * closed.
 */
package com.torrelia.care.viewer.msg

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.ui.playback.data.handleStringToHMS
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.model.MainViewModel
import com.torrelia.care.viewer.utils.EventDisplayHelper
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.baseflow.BaseFlowViewModel
import com.torrelia.framwork.bean.DateListItemBean
import com.torrelia.framwork.manager.MarketAdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import m6.AppLog
import config.AppConfigHolder as PageFunctionUtils
import sa.DateHelper
import sa.TimeDefaults

class MessageDetailViewModel : BaseFlowViewModel<IntelligentMsgState, IntelligentMsgEvent, IntelligentMsgAction>(
    IntelligentMsgState()
) {
    /**
     * Read once at construction from the application-wide config; canShowCloudError consults its
     * me.isCloudStorage flag.
     */
    val functionModel: PageFunctionModel = PageFunctionUtils.getPageFunctionModel(HmBaseApplication.getInstance())
    /**
     * Filled by initDeviceList from MainViewModel.devices. NVR and AI box entries are replaced by
     * one Device per channel, and gateways are dropped.
     */
    val deviceList = mutableListOf<Device>()
    /**
     * Type filter used by both filter passes; while it contains allEventTypeItem(), no event is
     * dropped by type. onEventTypeItemSelected keeps it in step with the isSelected flags in
     * currEventMenuList.
     */
    var selectedEventTypeList: MutableList<SelectEventType> = initialSelectedEventTypes()
    /**
     * Menu rows for the event-type picker. onEventTypeItemSelected treats index 0 as the entry
     * that selects all types, and getRemainEventMenuList exposes every row after the sixth.
     */
    private var currEventMenuList: MutableList<EventTypeMenuBean> = initialEventTypeMenus()
    /**
     * Keyed by the date part of each event's createTime, newest day first after every load. A load
     * or device switch puts a new map here rather than changing the old one, which a list may still
     * be built from on another thread.
     */
    var allEventMap = mutableMapOf<String, List<EventBean>>()
        private set
    /**
     * Rebuilt from scratch by each filter pass. For each day key it holds the first and last
     * adapter row of that day and how many events survived filtering. DeleteEvent adjusts it in
     * place instead of rerunning a pass.
     */
    val allDatePosition = mutableMapOf<String, IndexAndEventCount>()
    /**
     * Snapshot of selectedEventTypeList taken when the remaining-types panel opens.
     * saveRemainEventType compares the current selection against it, and both temp lists are
     * cleared after a save.
     */
    private var tempSelectedEventTypeList: MutableList<SelectEventType> = mutableListOf()
    private var tempEventMenuList: MutableList<EventTypeMenuBean> = mutableListOf()
    /**
     * Only the slice-data coroutine is tracked here, so a new loadVideoSlice call can cancel an
     * unfinished one.
     */
    private var loadDeviceVideoSliceJob: Job? = null

    /**
     * Returns a view over the rows from index 6 onward, not a copy. The menu must have at least
     * six rows or subList throws; a 9-row menu yields rows 6, 7 and 8.
     */
    fun getRemainEventMenuList(): List<EventTypeMenuBean> {
        return currEventMenuList.subList(6, currEventMenuList.size)
    }

    /**
     * Returns true when no device is selected. It returns false only when cloud storage is enabled
     * for this page, the device supports cloud, it is not a 4G device, and its cloud package
     * status is neither 1 nor 2.
     */
    fun canShowCloudError(): Boolean {
        val device = state.value.device ?: return true
        val deviceInfo: DeviceBean = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
        var canShow = true
        if (functionModel.me.isCloudStorage && DeviceAbilityTools.isSupportCloud(device.deviceId)
            && !deviceInfo.isSupport4G
        ) {
            val cloudPackageStatus = CloudChargePackageManager.getInstance().getCloudPackageStatus(device.deviceId)
            if (cloudPackageStatus != 1 && cloudPackageStatus != 2) {
                canShow = false
            }
        }
        return canShow
    }

    /**
     * Builds the multi-day row list: one title row per day, followed by that day's kept events.
     * flowOn runs the loop on Dispatchers.Default, and the flow emits one pair. If the body
     * throws, catch prints the trace and the flow ends without emitting. Passing filter as false
     * turns off type filtering.
     */
    private fun filterMsgEventList(
        filter: Boolean = true,
        filterNoVideoEvent: Boolean = false,
        filterEventBean: EventBean? = null
    ): Flow<Pair<List<MsgEventItemBean>, MessageRVData>> = flow {
        // Cleared first so that the positions always describe the list this pass emits.
        allDatePosition.clear()
        val cloudEid = filterEventBean?.cloudEid
        // Type filtering is skipped when filter is false or when the all-types item is selected.
        val eventTypeFilter = !selectedEventTypeList.contains(allEventTypeItem()) && filter
        val dateAdapterList = arrayListOf<MsgEventItemBean>()
        var totalEvenCount = 0
        var cloudIndex = -1
        var hasEventOfToday = false
        // Iterates allEventMap in its own order, which after a load is newest day first, so the
        // rows follow that order.
        for ((day, dayEventList) in allEventMap) {
            val title = day
            val startIndex = dateAdapterList.size
            var eventOfDayCount = 0
            // Title row for the day. It starts with the unfiltered count and is later overwritten
            // with the count that survived. A day whose events are all filtered out still keeps
            // this row.
            dateAdapterList.add(MsgEventItemBean(title, dayEventList.size, EventBean(), null, false))
            var firstEventOfDay = true
            var preHour = -1

            for (event in dayEventList) {
                if (eventTypeFilter && !selectedEventTypeList.contains(SelectEventType(event.eventId))) {
                    continue
                }
                if (filterNoVideoEvent && event.eventId == 101201) {
                    continue
                }
                // createTime must contain a space, or splitDate[1] throws and the flow ends
                // through catch. An event whose date part differs from the key it is filed under
                // is skipped.
                val splitDate = event.createTime.split(" ")
                if (splitDate[0] != day) {
                    continue
                }
                val time = handleStringToHMS(splitDate[1])
                // Records the row index of the first event whose cloudEid matches the passed
                // event, so the screen can locate it; -1 means no match.
                if (cloudIndex == -1 && cloudEid == event.cloudEid) {
                    cloudIndex = dateAdapterList.size
                }
                val hour = time.hour
                // Only an event whose hour differs from the previous kept event gets an hour
                // label, zero-padded to two digits. Events at 9:15, 9:40 and 10:05, in that order,
                // get 09:00, no label, and 10:00.
                if (preHour != hour) {
                    preHour = hour
                    var timeEventOfDay = preHour.toString()
                    if (preHour < 10) timeEventOfDay = "0$preHour"
                    dateAdapterList.add(
                        MsgEventItemBean(null, 0, event, "$timeEventOfDay:00", firstEventOfDay)
                    )
                } else {
                    dateAdapterList.add(
                        MsgEventItemBean(null, 0, event, null, firstEventOfDay)
                    )
                }
                eventOfDayCount++
                firstEventOfDay = false
            }
            // Example: a first day with three kept events has its title at row 0 and events at
            // rows 1 to 3, so it is stored as (0, 3, 3); the next day's title lands at row 4.
            allDatePosition[day] = IndexAndEventCount(startIndex, dateAdapterList.size - 1, eventOfDayCount)
            totalEvenCount += eventOfDayCount
            dateAdapterList[startIndex].eventCount = eventOfDayCount
            if (todayDateKey == day && eventOfDayCount > 0) hasEventOfToday = true
        }
        // When no event is kept anywhere, the title rows are dropped too and an empty list is
        // emitted, while allDatePosition keeps the entries built above.
        if (totalEvenCount == 0) {
            dateAdapterList.clear()
        }
        emit(Pair(dateAdapterList, MessageRVData(cloudIndex, totalEvenCount, hasEventOfToday)))
    }
        .catch { it.printStackTrace() }
        .flowOn(Dispatchers.Default)

    /**
     * The same pass, limited to the single day taken from filterEventBean's createTime and without
     * title rows. A null filterEventBean gives an empty day key. A day missing from allEventMap
     * yields an empty list and a total of 0.
     */
    private fun filterDetailMsgEventList(
        filter: Boolean = true,
        filterNoVideoEvent: Boolean = false,
        filterEventBean: EventBean? = null
    ): Flow<Pair<List<MsgEventItemBean>, MessageRVData>> = flow {
        allDatePosition.clear()
        val cloudEid = filterEventBean?.cloudEid
        val eventTypeFilter = !selectedEventTypeList.contains(allEventTypeItem()) && filter
        val dateAdapterList = arrayListOf<MsgEventItemBean>()
        var totalEvenCount = 0
        var cloudIndex = -1
        var hasEventOfToday = false
        val day = filterEventBean?.createTime?.split(" ")?.get(0) ?: ""
        val dayEventList = allEventMap[day]
        if (!dayEventList.isNullOrEmpty()) {
            // no title row in the detail list, so the day starts before the first item
            val startIndex = dateAdapterList.size - 1
            var eventOfDayCount = 0
            var firstEventOfDay = true
            var preHour = -1

            for (event in dayEventList) {
                if (eventTypeFilter && !selectedEventTypeList.contains(SelectEventType(event.eventId))) {
                    continue
                }
                if (filterNoVideoEvent && event.eventId == 101201) {
                    continue
                }
                val splitDate = event.createTime.split(" ")
                if (splitDate[0] != day) {
                    continue
                }
                val time = handleStringToHMS(splitDate[1])
                if (cloudIndex == -1 && cloudEid == event.cloudEid) {
                    cloudIndex = dateAdapterList.size
                }
                val hour = time.hour
                if (preHour != hour) {
                    preHour = hour
                    var timeEventOfDay = preHour.toString()
                    if (preHour < 10) timeEventOfDay = "0$preHour"
                    dateAdapterList.add(
                        MsgEventItemBean(null, 0, event, "$timeEventOfDay:00", firstEventOfDay)
                    )
                } else {
                    dateAdapterList.add(
                        MsgEventItemBean(null, 0, event, null, firstEventOfDay)
                    )
                }
                eventOfDayCount++
                firstEventOfDay = false
            }
            // Because startIndex is -1 here, a day with three kept events is stored as (-1, 2, 3).
            allDatePosition[day] = IndexAndEventCount(startIndex, dateAdapterList.size - 1, eventOfDayCount)
            totalEvenCount += eventOfDayCount
            if (todayDateKey == day && eventOfDayCount > 0) hasEventOfToday = true
        }
        if (totalEvenCount == 0) {
            dateAdapterList.clear()
        }
        emit(Pair(dateAdapterList, MessageRVData(cloudIndex, totalEvenCount, hasEventOfToday)))
    }
        .catch { it.printStackTrace() }
        .flowOn(Dispatchers.Default)

    /**
     * Collects the multi-day list and reports only the rows, cloud index and count as
     * MsgListLoaded. The boolean taken from the action is passed as filterNoVideoEvent.
     */
    private fun getChooseEventList(filterNoVideoEvent: Boolean, eventBean: EventBean?) {
        collect(filterMsgEventList(filterNoVideoEvent = filterNoVideoEvent, filterEventBean = eventBean)) { (msgItemList, rvData) ->
            sendEvent(
                IntelligentMsgEvent.MsgListLoaded(
                    eventList = msgItemList,
                    cloudIndex = rvData.cloudIndex,
                    totalEventCount = rvData.eventCount,
                )
            )
        }
    }

    /**
     * Detail counterpart: reports the one-day list from filterDetailMsgEventList as
     * DetailMsgListLoaded.
     */
    private fun getDetailChooseEventList(filterNoVideoEvent: Boolean, eventBean: EventBean?) {
        collect(filterDetailMsgEventList(filterNoVideoEvent = filterNoVideoEvent, filterEventBean = eventBean)) { (msgItemList, rvData) ->
            sendEvent(
                IntelligentMsgEvent.DetailMsgListLoaded(
                    eventList = msgItemList,
                    cloudIndex = rvData.cloudIndex,
                    totalEventCount = rvData.eventCount,
                )
            )
        }
    }

    /**
     * Chooses one of two banner ad codes according to isGooglePlayVersion. The callback reads that
     * code's image titles and sends BannerAdsLoaded even when the list is empty.
     */
    private fun getMessageDetailAd() {
        val adCode =
            if (!HmBaseApplication.isGooglePlayVersion()) "pro_Android_cn_Mes_Mid_banner" else "pro_Android_en_Mes_Mid_banner"
        MarketAdManager.getInstance().showAdDialog(
            HmBaseApplication.getInstance(),
            "",
            adCode,
            "YOUR_AD_APP_ID",
            "YOUR_AD_APP_KEY"
        ) {
            val imageTitleList = MarketAdManager.getInstance().getImageTitles(adCode)
            sendEvent(IntelligentMsgEvent.BannerAdsLoaded(imageTitleList))
        }
    }

    /**
     * Works like getMessageDetailAd but uses the cloud-back ad codes, and CloudBackAdsLoaded is
     * sent only when at least one image title came back.
     */
    private fun requestMarketAd() {
        val adCode = if (!HmBaseApplication.isGooglePlayVersion()) "Android_CN_CloudBack" else "Android_EN_CloudBack"
        AppLog.log("MessageListEvent:ShowMarketingDialog6666,,adCode:$adCode")
        MarketAdManager.getInstance()
            .showAdDialog(
                HmBaseApplication.getInstance(),
                "",
                adCode,
                "YOUR_AD_APP_ID",
                "YOUR_AD_APP_KEY"
            ) {
                val imageTitleList = MarketAdManager.getInstance().getImageTitles(adCode)
                AppLog.log("MessageListEvent:ShowMarketingDialog6666${imageTitleList}")
                if (imageTitleList.isNotEmpty()){
                    sendEvent(IntelligentMsgEvent.CloudBackAdsLoaded(imageTitleList))
                }
            }
    }

    /**
     * Builds 31 date items, from 30 days ago through today, on Dispatchers.Default. Today's item
     * is marked checked, then the list is reversed so today comes first in DateListLoaded.
     */
    private fun initCalendarDate() {
        viewModelScope.launch (Dispatchers.Default) {
            val dateList = arrayListOf<DateListItemBean>()
            for (i in 30 downTo 0) {
                val dateString = if (i == 0) {
                    DateHelper.dateOffsetString(i)
                } else {
                    DateHelper.dateOffsetString(-i)
                }
                // Each date string must split on '-' into at least three parts, which fill the
                // first three DateListItemBean fields in order.
                val date =dateString.split("-")
                val item = DateListItemBean(date[0], date[1], date[2], dateString)
                if (i == 0) {
                    item.isChecked = true
                }
                dateList.add(item)
            }
            dateList.reverse()
            sendEvent(IntelligentMsgEvent.DateListLoaded(dateList))
        }
    }

    /**
     * Rebuilds deviceList off the main thread and then picks a device. It takes the entry matching
     * selectDeviceId (the last one if ids repeat), otherwise the first entry, or null when no
     * device is left.
     */
    private fun initDeviceList(selectDeviceId: String, day: String) {
        viewModelScope.launch(Dispatchers.Default) {
            deviceList.clear()
            if (MainViewModel.devices.isNotEmpty()) {
                val otherNvr = mutableListOf<Device>()
                deviceList.addAll(MainViewModel.devices)
                val removeDevice = deviceList.iterator()
                while (removeDevice.hasNext()) {
                    val device = removeDevice.next()
                    val deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId)
                    // Example: [camera, NVR with channels 1 and 2, gateway] becomes [camera, NVR
                    // id_1, NVR id_2]. Channel entries are appended after the devices that were
                    // kept.
                    when (deviceInstance.deviceInfo.deviceType) {
                        DeviceTypeEnum.NVR, DeviceTypeEnum.AI_BOX -> {
                            val nvrDeviceInstance = ZJViewerSdk.getInstance().newNVRDeviceInstance(device.deviceId)
                            val infos = nvrDeviceInstance.subDeviceInfos
                            for (info in infos) {
                                val item = Device()
                                item.deviceId = device.deviceId + "_" + info.channelID
                                var subDevName = info.subDevName
                                // An empty sub-device name falls back to the localized device-name
                                // string followed by the channel ID.
                                if (TextUtils.isEmpty(subDevName)) {
                                    subDevName = HmBaseApplication.getInstance()
                                        .getString(R.string.title_device_name_smart) + info.channelID
                                }
                                item.deviceName = subDevName
                                otherNvr.add(item)
                            }
                            removeDevice.remove()
                        }
                        DeviceTypeEnum.GATEWAY -> {
                            removeDevice.remove()
                        }
                        else -> continue
                    }
                }
                deviceList.addAll(otherNvr)
            }
            // When no devices exist, or none remain after the rebuild, null is selected.
            if (deviceList.isEmpty()) {
                dispatchAction(IntelligentMsgAction.DeviceSelected(null))
                return@launch
            }
            var selectDevice: Device? = null
            if (selectDeviceId.isNotEmpty()) {
                for (device in deviceList) {
                    if (device.deviceId == selectDeviceId) {
                        selectDevice = device
                    }
                }
            }
            dispatchAction(IntelligentMsgAction.DeviceSelected(selectDevice ?: deviceList[0]))
        }
    }

    /**
     * Restarts the slice load, cancelling an active earlier data job first. The detail load runs
     * in a separate, untracked coroutine on the scope's default dispatcher, so it is never
     * cancelled here and may run alongside the data load.
     */
    private fun loadVideoSlice(deviceId: String, day: String, onCompleted: Runnable) {
        if (loadDeviceVideoSliceJob?.isActive == true) {
            loadDeviceVideoSliceJob?.cancel()
            loadDeviceVideoSliceJob = null
        }
        loadDeviceVideoSliceJob = viewModelScope.launch(Dispatchers.Default) {
            loadVideoSliceData(deviceId, day, onCompleted)
        }
        viewModelScope.launch {
            loadVideoSliceDetail(day, deviceId)
        }
    }

    /**
     * Updates the event-type selection for the menu row at position, on the main thread. It emits
     * EventTypeMenusChanged when a flag changed and, unless isTemp is set, rebuilds the multi-day
     * list.
     */
    private fun onEventTypeItemSelected(position: Int, isTemp: Boolean, isToday: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            val allItem = currEventMenuList[0]
            val currItem = currEventMenuList[position]
            // Picking the entry with eventId 44444444 resets the selection to allEventTypeItem()
            // alone, marks that entry selected and unselects all others. needRefresh is true only
            // if some flag actually flipped.
            val needRefresh = if (currItem.eventId == 44444444) {
                var changed = false
                // 点击全选
                selectedEventTypeList.clear()
                selectedEventTypeList.add(allEventTypeItem())
                currEventMenuList.forEach {
                    if (it.eventId == 44444444) {
                        if (!it.isSelected) {
                            it.isSelected = true
                            changed = true
                            return@forEach
                        } else if (selectedEventTypeList.size == 1) {
                            return@forEach
                        }
                    }
                    if (it.isSelected) {
                        it.isSelected = false
                        changed = true
                    }
                }
                changed
            } else if (currItem.isSelected) {
                // 点击已选中的
                if (selectedEventTypeList.size <= 1) {
                    false
                } else {
                    currItem.isSelected = false
                    selectedEventTypeList.remove(
                        SelectEventType(
                            currItem.eventId, currItem.subType, currItem.isCloudEvent, currItem.isAlarm
                        )
                    )
                    true
                }
            } else {
                // 点击未选中的
                currItem.isSelected = true
                selectedEventTypeList.add(
                    SelectEventType(
                        currItem.eventId, currItem.subType, currItem.isCloudEvent, currItem.isAlarm
                    )
                )
                // Adding a specific type drops the all-types entry. For example, a selection of
                // [all] plus a click on one type becomes [that type].
                if (allItem.isSelected) {
                    allItem.isSelected = false
                    selectedEventTypeList.remove(allEventTypeItem())
                }
                true
            }
            selectedEventTypeList.toList()
            if (needRefresh) {
                sendEvent(IntelligentMsgEvent.EventTypeMenusChanged(currEventMenuList))
            }
            // With isTemp set, the change stays in the menu only; the list is rebuilt when the
            // panel is saved instead.
            if (isTemp) return@launch
            // filterNoVideo is true only when every selected entry has isChecked set, and it stays
            // true for an empty selection.
            var filterNoVideo = true
            for (e in selectedEventTypeList) {
                if (!e.isChecked) filterNoVideo = false
            }
            val showCloudError = canShowCloudError()
            collect(filterMsgEventList()) { (msgItemList, rvData) ->
                sendEvent(
                    IntelligentMsgEvent.MsgListLoaded(
                        eventList = msgItemList,
                        cloudIndex = rvData.cloudIndex,
                        totalEventCount = rvData.eventCount,
                        selectedEventType = selectedEventTypeList,
                        filterNoVideo = filterNoVideo,
                        showCloudEventError = showCloudError,
                        isToday = isToday,
                    )
                )
            }
        }
    }

    /**
     * Reloads every day in state.value.dateList for the current device in parallel, replaces
     * allEventMap with the merged result and sends a fresh MsgListLoaded. With no device it only
     * hides the loading indicator.
     */
    private fun refreshCurrDeviceMessage() {
        val selectDevice = state.value.device
        if (selectDevice == null) {
            dismissLoading()
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            val dayEventMap = mutableMapOf<String, List<EventBean>>()
            val dateList = state.value.dateList
            dateList.map { item ->
                async {
                    loadDeviceDayMessages(item, dayEventMap, selectDevice)
                }
            }.awaitAll()
            // Keys are sorted in descending string order, so zero-padded date keys put the newest
            // day first; LinkedHashMap keeps that order for the filter loop.
            allEventMap = LinkedHashMap(dayEventMap.toSortedMap { a, b ->
                b.compareTo(a)
            })
            // first() takes the single pair the flow emits.
            val (convertList, rvData) = filterMsgEventList().first()
            sendEvent(
                IntelligentMsgEvent.MsgListLoaded(
                    eventList = convertList,
                    cloudIndex = rvData.cloudIndex,
                    totalEventCount = rvData.eventCount,
                )
            )
            dismissLoading()
        }
    }

    /**
     * Finishes a remaining-types session. If the selection equals the snapshot element by element,
     * the snapshot is discarded without a reload. Otherwise the multi-day list is rebuilt with the
     * new selection and the snapshot is cleared.
     */
    private fun saveRemainEventType(isToday: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            if (tempSelectedEventTypeList.size == selectedEventTypeList.size) {
                var index = 0
                var isEqual = true
                for (e in selectedEventTypeList) {
                    if (tempSelectedEventTypeList[index++] != e) {
                        isEqual = false
                        break
                    }
                }
                if (isEqual) {
                    tempEventMenuList.clear()
                    tempSelectedEventTypeList.clear()
                    return@launch
                }
            }
            var filterNoVideo = true
            for (type in selectedEventTypeList) {
                if (!type.isChecked) filterNoVideo = false
            }
            val showCloudEventError = canShowCloudError()
            collect(filterMsgEventList()) { (msgItemList, rvData) ->
                sendEvent(
                    IntelligentMsgEvent.MsgListLoaded(
                        eventList = msgItemList,
                        cloudIndex = rvData.cloudIndex,
                        totalEventCount = rvData.eventCount,
                        selectedEventType = selectedEventTypeList,
                        filterNoVideo = filterNoVideo,
                        showCloudEventError = showCloudEventError,
                        isToday = isToday
                    )
                )
            }
            tempEventMenuList.clear()
            tempSelectedEventTypeList.clear()
        }
    }

    /**
     * Clears allEventMap at once, before the new load starts. A null id stops there, with no
     * loading indicator. For a device id, the menu rows are rebuilt from that device's event types
     * while selectedEventTypeList is kept, so the previous type filter applies to the new device's
     * events.
     */
    private fun switchDevice(selectDeviceId: String?, day: String) {
        AppLog.debug("MsgFragmentV2", "switchDevice device id:$selectDeviceId")
        // A non-empty day is converted with DateHelper.dayTimeString; otherwise TimeDefaults
        // supplies the day time to load.
        var dayTime = TimeDefaults.defaultDayTime()
        if (!TextUtils.isEmpty(day)) {
            dayTime = DateHelper.dayTimeString(day)
        }
        allEventMap = mutableMapOf()
        selectDeviceId?.let { deviceId ->
            viewModelScope.launch(Dispatchers.Default) {
                showLoading()
                val eventTypeSelect = buildSelectEventTypes(deviceId, EventDisplayHelper.getDefaultEventTypes())
                val menuList = buildEventTypeMenus(
                    eventTypeSelect = eventTypeSelect,
                    hasAIAlarm = CloudChargePackageManager.getInstance().isOpenAIAlarm(deviceId)
                )
                currEventMenuList.clear()
                currEventMenuList.addAll(menuList)
                val dayEventMap = mutableMapOf<String, List<EventBean>>()
                // The single day load still goes through async and awaitAll, so it finishes before
                // the map is sorted.
                listOf(async { loadSwitchDeviceDayMessages(dayEventMap, dayTime, day, deviceId) }).awaitAll()
                allEventMap = LinkedHashMap(dayEventMap.toSortedMap { a, b ->
                    b.compareTo(a)
                })
                val (convertList, rvData) = filterMsgEventList().first()
                // Status 0 is sent when any event row exists, and 2 otherwise. The rows then
                // follow as DetailMsgListLoaded, built by the multi-day pass with its title rows.
                if (convertList.size > 0 && rvData.eventCount > 0) {
                    sendEvent(IntelligentMsgEvent.DeviceStatus(0))
                } else {
                    sendEvent(IntelligentMsgEvent.DeviceStatus(2))
                }
                sendEvent(
                    IntelligentMsgEvent.DetailMsgListLoaded(
                        eventList = convertList,
                        cloudIndex = rvData.cloudIndex,
                        totalEventCount = rvData.eventCount,
                    )
                )
                dismissLoading()
            }
        }
    }

    /**
     * Opening (openFlag true) snapshots copies of the menu rows and the current selection. Closing
     * restores both from the snapshot and sends RemainEventTypesChanged. Once saveRemainEventType
     * has cleared the snapshot, a close finds tempEventMenuList empty and keeps the saved choice.
     */
    private fun changeRemainEventType(openFlag: Boolean) {
        AppLog.debug("MsgFragmentV2", "changeRemainEventType openFlag:$openFlag")
        if (openFlag) {
            // The rows are copied so that clicks made while the panel is open, which flip
            // isSelected on currEventMenuList, leave the snapshot intact.
            tempEventMenuList = currEventMenuList.map { it.copy() }.toMutableList()
            tempSelectedEventTypeList.clear()
            for (type in selectedEventTypeList) {
                tempSelectedEventTypeList.add(type)
            }
        } else {
            if (tempEventMenuList.isNotEmpty()) {
                // Assigns a new list of copies, so the snapshot stays separate from the restored
                // menu.
                currEventMenuList = tempEventMenuList.map { it.copy() }.toMutableList()
                selectedEventTypeList.clear()
                for (type in tempSelectedEventTypeList) {
                    selectedEventTypeList.add(type)
                }
                sendEvent(IntelligentMsgEvent.RemainEventTypesChanged(currEventMenuList))
            }
        }
    }

    /**
     * Forwards resume and pause to the UI as events after the base class has handled the lifecycle
     * change.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_RESUME -> sendEvent(IntelligentMsgEvent.Resumed)
            Lifecycle.Event.ON_PAUSE -> sendEvent(IntelligentMsgEvent.Paused)
            else -> {}
        }
    }

    /**
     * Entry point for UI actions. Most handlers launch coroutines, so their results arrive later
     * through sendEvent rather than before this call returns.
     */
    override fun dispatchAction(action: IntelligentMsgAction) {
        when (action) {
            is IntelligentMsgAction.InitCalendar -> initCalendarDate()
            is IntelligentMsgAction.SwitchDevice ->
                switchDevice(action.deviceId, action.day)
            is IntelligentMsgAction.DeviceSelected -> {

            }
            is IntelligentMsgAction.EventTypeClick ->
                onEventTypeItemSelected(action.position, action.isTemp, action.isToday)
            is IntelligentMsgAction.ChangeRemainEventType ->
                changeRemainEventType(action.openFlag)
            is IntelligentMsgAction.SaveRemainEventType ->
                saveRemainEventType(action.isToday)
            is IntelligentMsgAction.LoadMsgEventList ->
                getChooseEventList(action.filter, action.eventBean)
            is IntelligentMsgAction.LoadDetailMsgEventList ->
                getDetailChooseEventList(action.filter, action.eventBean)
            is IntelligentMsgAction.ShowMarketingDialog -> requestMarketAd()
            IntelligentMsgAction.RefreshCurrDevice -> refreshCurrDeviceMessage()
            IntelligentMsgAction.LoadMessageDetailAd -> getMessageDetailAd()
            is IntelligentMsgAction.LoadVideoSlice ->
                loadVideoSlice(action.deviceId, action.dayTime, action.onCompleted)
            is IntelligentMsgAction.DeleteEvent -> {
                // 更新索引
                var found = false
                // allDatePosition keeps the insertion order of the last filter pass, which is row
                // order. The day that lost an event drops one row and one event, and every later
                // day shifts up by one row. Example: A (0,3,3) and B (4,6,2), with a deletion in
                // A, become A (0,2,2) and B (3,5,2). An unknown key changes nothing.
                for ((key, value) in allDatePosition) {
                    if (key == action.key) {
                        found = true
                        value.endIndex--
                        value.eventCount--
                        continue
                    }
                    if (found) {
                        value.startIndex--
                        value.endIndex--
                    }
                }
            }
            else -> {}
        }
    }
}
