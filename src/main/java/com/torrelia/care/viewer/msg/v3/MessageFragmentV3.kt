/*
 * Shows one day of a device's messages through a Compose screen. MessageListScreen reads
 * pageState, viewMode and the loading and refreshing flags, and reports taps back through
 * onIntent. Taps become MessageAction values for the view model, and the collector started in
 * onViewCreated answers through the public setters, which update the kept device, dates, menus and
 * event rows. refreshList turns that kept state into one MessageQueryPage, so setters ending in
 * refreshList redraw the page while the others wait for the next one. Event rows accumulate across
 * pages in msgEvents and are regrouped by hour on each append.
 */
package com.torrelia.care.viewer.msg.v3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import brivaro.MessageV3Theme
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.torrelia.care.msgfeature.list.MessageListData
import com.torrelia.care.msgfeature.list.MessageListScreen
import com.torrelia.care.msgfeature.list.MessageQueryPage
import com.torrelia.care.msgfeature.list.MessageViewMode
import com.torrelia.care.msgfeature.list.MsgDateChip
import com.torrelia.care.msgfeature.list.MsgEventCard
import com.torrelia.care.msgfeature.list.MsgEventFilter
import com.torrelia.care.msgfeature.list.MsgListAction
import com.torrelia.care.msgfeature.list.MsgLoadMoreState
import com.torrelia.care.msgfeature.list.MsgTimeGroup
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.playBack.EventUnlockStrategyRepository
import com.torrelia.care.viewer.msg.EventTypeMenu
import com.torrelia.care.viewer.msg.MessageAction
import com.torrelia.care.viewer.msg.MessageDetailRouter
import com.torrelia.care.viewer.msg.MessagePrivateImageLoader
import com.torrelia.care.viewer.msg.MsgEventItemBean
import com.torrelia.framwork.bean.DateListItemBean
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Messages tab (list version 3): the selected device's events of one day in hour groups, drawn by
 * MessageListScreen; the view model is the list view model of version 2.
 */
class MessageFragmentV3 : Fragment() {
    lateinit var mViewModel: MessageViewModelV3
    private var deviceId = ""
    private var selectedDate = ""
    private var msgEvents: List<MsgEventItemBean> = emptyList()
    private var displayItems: List<MsgTimeGroup> = emptyList()
    private var dates: List<DateListItemBean> = emptyList()
    private var eventMenus: List<EventTypeMenu> = emptyList()
    private var loadMoreState = MsgLoadMoreState.Idle
    private var emptyState = false
    /**
     * Compose reads these states, so assigning them redraws the screen; the plain fields above
     * only reach it when refreshList copies them in.
     */
    private val pageState = mutableStateOf<MessageQueryPage>(MessageQueryPage.Loading)
    private val viewMode = mutableStateOf(MessageViewMode.LIST)
    private val loading = mutableStateOf(false)
    private val refreshing = mutableStateOf(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MessageV3Theme {
                    // Loading and refreshing are passed as state objects rather than values, so
                    // the screen follows setLoading and setRefreshing without a new page being
                    // built.
                    MessageListScreen(
                        state = pageState.value,
                        viewMode = viewMode.value,
                        onIntent = ::onIntent,
                        bindImage = ::bindImage,
                        isLoading = loading,
                        isRefreshing = refreshing,
                        onRefresh = { reloadEvents(deviceId, currentDate()) },
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(this)[MessageViewModelV3::class.java]
        lifecycle.addObserver(mViewModel)
        // Collection lasts as long as the view, and the answers to the actions sent below arrive
        // through it.
        viewLifecycleOwner.lifecycleScope.launch { MessageEventCollection(mViewModel, this@MessageFragmentV3).collect() }
        setLoading(true)
        mViewModel.dispatchAction(MessageAction.InitCalendar)
        // deviceId may already hold an id given to selectDevice or filterByDevice before the view
        // existed.
        mViewModel.dispatchAction(MessageAction.InitDeviceList(deviceId))
    }

    override fun onResume() {
        super.onResume()
        if (deviceId.isNotBlank()) {
            viewLifecycleOwner.lifecycleScope.launch { AgentHomeDisplayRefresher(this@MessageFragmentV3, deviceId, false).refresh() }
        }
    }

    private fun onIntent(action: MsgListAction) {
        // Refresh, Retry and a date tap all restart a day from its first page through
        // reloadEvents. A filter tap sends the filter's index, which refreshList sets to the
        // menu's position in eventMenus. Unhandled actions are ignored.
        when (action) {
            MsgListAction.Refresh, MsgListAction.Retry -> reloadEvents(deviceId, currentDate())
            // No further page is requested while the load-more state is anything but Idle.
            MsgListAction.LoadMore -> if (loadMoreState == MsgLoadMoreState.Idle) mViewModel.dispatchAction(MessageAction.LoadNextPage)
            MsgListAction.ToggleViewMode -> viewMode.value =
                if (viewMode.value == MessageViewMode.LIST) MessageViewMode.GRID else MessageViewMode.LIST
            is MsgListAction.ClickDate -> reloadEvents(deviceId, action.preciseTime)
            is MsgListAction.ClickFilter -> mViewModel.dispatchAction(MessageAction.EventTypeItemSelected(action.index, false, true))
            is MsgListAction.ClickEvent -> openDetail(action.event)
            else -> Unit
        }
    }

    private fun openDetail(event: EventBean) {
        // The detail screen receives the device id and the whole event under intent_event_bean.
        startActivity(
            Intent(requireContext(), MessageDetailRouter.getDetailActivityClass())
                .putExtra("deviceId", event.deviceId)
                .putExtra("intent_event_bean", event)
        )
    }

    private fun bindImage(imageView: ImageView, card: MsgEventCard) {
        MessagePrivateImageLoader.loadWhenVisible(card.event, imageView, R.mipmap.preset_default)
    }

    internal fun unlockRepository() = EventUnlockStrategyRepository()

    /**
     * With no day chosen, today's date in yyyy-MM-dd is used, formatted with Locale.US so the
     * digits stay ASCII.
     */
    fun currentDate(): String =
        selectedDate.ifBlank { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) }

    fun selectDevice(deviceId: String) {
        this.deviceId = deviceId
    }

    fun filterByDevice(deviceId: String) {
        selectDevice(deviceId)
        // Before onViewCreated only the id is kept; onViewCreated then sends InitDeviceList with
        // it.
        if (::mViewModel.isInitialized) mViewModel.dispatchAction(MessageAction.InitDeviceList(deviceId))
    }

    fun fetchDateList(deviceId: String) {
        mViewModel.dispatchAction(MessageAction.InitCalendar)
    }

    /** Clears the shown events and loads the given day of the device from its first page. */
    fun reloadEvents(deviceId: String, date: String) {
        if (deviceId.isBlank()) return
        selectedDate = date
        // Emptying the kept rows is what makes the next appendMsgEvents start the day over, since
        // that method adds to msgEvents. The shown groups stay until that answer arrives.
        msgEvents = emptyList()
        setLoading(true)
        mViewModel.dispatchAction(MessageAction.SelectMessageDate(date))
    }

    fun updateAgentHome(deviceId: String) {
        if (deviceId == this.deviceId) refreshList()
    }

    fun setMsgEvents(events: List<MsgEventItemBean>) {
        // Does not regroup or redraw; displayItems keeps the old groups until appendMsgEvents
        // rebuilds them.
        msgEvents = events
    }

    fun appendMsgEvents(events: List<MsgEventItemBean>) {
        msgEvents = msgEvents + events
        // Groups are rebuilt from every kept row, not only the new page, so an hour split across
        // two pages ends up in one group.
        setDisplayItems(buildGroups(msgEvents))
        setLoading(false)
        setRefreshing(false)
        setEmptyState(msgEvents.isEmpty())
        refreshList()
    }

    fun setDisplayItems(items: List<MsgTimeGroup>) {
        displayItems = items
    }

    fun setDateList(dates: List<DateListItemBean>) {
        this.dates = dates
        // A day already chosen wins; otherwise the checked chip's preciseTime becomes the day.
        dates.firstOrNull { it.isChecked }?.let { if (selectedDate.isBlank()) selectedDate = it.preciseTime }
        refreshList()
    }

    fun setEventMenus(menus: List<EventTypeMenu>) {
        eventMenus = menus
        refreshList()
    }

    fun setLoadMoreState(state: MsgLoadMoreState) {
        loadMoreState = state
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing.value = refreshing
    }

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    fun setEmptyState(empty: Boolean) {
        emptyState = empty
    }

    /** Tab 0 is the list; any other tab means the day could not be loaded and shows it empty. */
    fun switchTab(index: Int) {
        // Any tab but 0 stops both spinners and marks the day empty, so refreshList shows no
        // groups.
        if (index != 0) {
            setLoading(false)
            setRefreshing(false)
            setEmptyState(true)
        }
        refreshList()
    }

    /** Rebuilds the page from the kept device, dates, filters and events. */
    fun refreshList() {
        // The no-device page needs both a blank id and the empty state; a blank id alone still
        // builds a list page with isNoDevice set.
        if (deviceId.isBlank() && emptyState) {
            pageState.value = MessageQueryPage.NoDevice
            return
        }
        val date = currentDate()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val deviceName = mViewModel.deviceList.firstOrNull { it.deviceId == deviceId }?.deviceName.orEmpty()
        // monthText is the yyyy-MM start of the day, and a chip is selected when its preciseTime
        // equals the day. isHistoryDate holds for any day but today, and the device name is empty
        // when the id is not in the view model's list.
        pageState.value = MessageQueryPage.Success(
            MessageListData(
                monthText = date.take(7),
                deviceName = deviceName,
                dates = dates.map { MsgDateChip(it.preciseTime, it.itemDay, it.isDate, it.preciseTime == date) },
                groups = if (emptyState) emptyList() else displayItems,
                filters = eventMenus.mapIndexed { index, menu -> MsgEventFilter(index, menu.name, menu.icon, menu.isSelected) },
                isNoDevice = deviceId.isBlank(),
                isHistoryDate = date != today,
                loadMoreState = loadMoreState,
            )
        )
    }

    /** Event rows grouped by the hour of their createTime ("yyyy-MM-dd HH:mm:ss"). */
    private fun buildGroups(items: List<MsgEventItemBean>): List<MsgTimeGroup> =
        items.filter { it.itemType == 1 }
            .groupBy { it.eventBean.createTime.substringAfter(' ').take(2) + ":00" }
            .map { (hour, rows) ->
                MsgTimeGroup(hour, rows.map { row ->
                    val event = row.eventBean
                    // Only event rows (itemType 1) are kept, and day headers are dropped. They are
                    // grouped by hour: from createTime "yyyy-MM-dd HH:mm:ss" the part after the
                    // space gives "HH:mm:ss", and its first two characters plus ":00" form the
                    // group, so 14:05:09 falls in "14:00". groupBy keeps groups in the order of
                    // their first row. The card key joins cloudEid and createTime, and hasVideo
                    // needs a positive duration.
                    MsgEventCard(
                        key = "${event.cloudEid}|${event.createTime}",
                        event = event,
                        timeText = event.createTime.substringAfter(' '),
                        tagIconRes = 0,
                        hasVideo = event.duration > 0,
                    )
                })
            }
}
