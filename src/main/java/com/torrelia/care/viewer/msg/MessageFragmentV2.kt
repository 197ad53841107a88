/*
 * Shows a device's messages in a RecyclerView-based tab. The fragment builds the views and
 * adapters and sends MessageAction values to MessageViewModelV2. A collector started in
 * onViewCreated then calls back into the public show and update methods with the results. The
 * chosen device is kept in selectedDeviceId, which requestData, the select-messages screen and the
 * read-all action all read. filterByDevice may run before the view exists; the id then waits for
 * the first requestData. Rows are kept in msgEventList for paging, while refreshMsgList is what
 * puts a full list on screen and picks the empty view.
 */
package com.torrelia.care.viewer.msg

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.IntelligentMsgFragmentBinding
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.dialogmarketing.createMarketing
import com.torrelia.framwork.bean.DateListItemBean
import com.torrelia.framwork.bean.MarketingInfoBean
import com.torrelia.framwork.network.model.PayInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import message.event.EventTypeAdapter
import message.event.MsgEventAdapter
import ui.adapter.DateListAdapter

/**
 * Messages tab (list version 2): the selected device's events of the chosen day, grouped under day
 * and hour headers, with the date strip and the event type filter above them.
 */
class MessageFragmentV2 : Fragment() {
    lateinit var mBinding: IntelligentMsgFragmentBinding
    lateinit var mViewModel: MessageViewModelV2
    val msgAdapter = MsgEventAdapter()
    private val eventTypeAdapter = EventTypeAdapter()
    var calendarDialog: DateListAdapter? = null
    var pageIndex = 0
    val msgEventList = mutableListOf<MsgEventItemBean>()
    var marketingInfoBean = MarketingInfoBean()
    private var selectedDeviceId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = IntelligentMsgFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is added as a lifecycle observer, so it follows the fragment's lifecycle
        // events.
        mViewModel = ViewModelProvider(this)[MessageViewModelV2::class.java]
        lifecycle.addObserver(mViewModel)
        mBinding.eventRv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.eventRv.adapter = msgAdapter
        mBinding.eventTypeRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mBinding.eventTypeRv.adapter = eventTypeAdapter
        // Sends the tapped position, which indexes the list last passed to updateEventMenu.
        eventTypeAdapter.setOnItemClickListener { _, _, position ->
            mViewModel.dispatchAction(MessageAction.EventTypeItemSelected(position, false, true))
        }
        mBinding.refreshLayout.setOnRefreshListener { requestData() }
        mBinding.selectMsgTv.setOnClickListener {
            startActivity(Intent(requireContext(), ChooseMessageActivity::class.java).putExtra("deviceId", selectedDeviceId))
        }
        mBinding.readMsgTv.setOnClickListener {
            // Runs on the IO dispatcher in the fragment's scope, with the device id current at the
            // moment of the tap.
            lifecycleScope.launch(Dispatchers.IO) { setHandledFlagCoroutine(this@MessageFragmentV2, selectedDeviceId) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector is bound to the view lifecycle and restarts each time it reaches
            // CREATED again, so a recreated view gets a fresh collector.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectEventCoroutine(mViewModel, this@MessageFragmentV2)
            }
        }
        // The first load uses whatever id filterByDevice or updateDeviceInfo stored before this
        // point.
        requestData()
    }

    /** Starts the list over from the first page. */
    fun resetState() {
        pageIndex = 0
        msgEventList.clear()
    }

    fun requestData() {
        // InitCalendar is sent before the device list for the kept id, and pull-to-refresh sends
        // the same pair.
        mViewModel.dispatchAction(MessageAction.InitCalendar)
        mViewModel.dispatchAction(MessageAction.InitDeviceList(selectedDeviceId))
    }

    fun showDateList(dates: MutableList<DateListItemBean>) {
        val adapter = DateListAdapter(requireContext(), dates, HmBaseApplication.getInstance().isPersiaDate())
        mBinding.calendarDateRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mBinding.calendarDateRv.adapter = adapter
        // The strip starts scrolled to its last entry.
        mBinding.calendarDateRv.scrollToPosition(dates.size - 1)
        calendarDialog = adapter
    }

    fun updateEventMenu(eventMenus: List<EventTypeMenu>) {
        eventTypeAdapter.setList(eventMenus)
    }

    fun showEventMenu(eventMenus: List<EventTypeMenu>) {
        updateEventMenu(eventMenus)
    }

    /** Replaces the kept rows, or adds a further page to them when append is set. */
    fun showMsgEvents(msgEvents: List<MsgEventItemBean>, append: Boolean) {
        // Without append only the kept rows change, and the adapter keeps its old rows until
        // refreshMsgList is called.
        if (!append) msgEventList.clear()
        msgEventList.addAll(msgEvents)
        // The adapter gets a copy, so later changes to msgEventList do not alter the rows it
        // holds.
        if (append) msgAdapter.setList(msgEventList.toList())
    }

    fun refreshMsgList(list: List<MsgEventItemBean>) {
        msgAdapter.setList(list.toList())
        // An empty list shows the no-message view (tab 1), otherwise the list (tab 0).
        mBinding.switchTab(if (list.isEmpty()) 1 else 0)
    }

    fun showMarketingDialog(bean: MarketingInfoBean) {
        requireActivity().createMarketing(selectedDeviceId, "msg_", bean) {}
    }

    fun handlePayInfo(payInfo: PayInfoBean?) {
        marketingInfoBean.payInfoBean = payInfo
    }

    fun updateDeviceInfo(deviceId: String) {
        // Only stores the id; unlike filterByDevice, it starts no load.
        selectedDeviceId = deviceId
    }

    fun dismissLoading() {
        mBinding.refreshLayout.finishRefresh()
    }

    /** Shows the messages of the given device; before the view exists it is kept for the first load. */
    fun filterByDevice(deviceId: String) {
        selectedDeviceId = deviceId
        // Before onViewCreated the view model is not set, so the id is only kept and the first
        // requestData loads it.
        if (::mViewModel.isInitialized) {
            resetState()
            mViewModel.dispatchAction(MessageAction.InitDeviceList(deviceId))
        }
    }
}

/** Tab 0 shows the event list, 1 the no-message view, any other the no-cloud-record view. */
fun IntelligentMsgFragmentBinding.switchTab(index: Int) {
    // Exactly one group shows for any index of 0 or more: resolveFilterIndex's 2 and 3 both show
    // the no-cloud group, and a negative index hides all three.
    eventRv.visibility = if (index == 0) View.VISIBLE else View.GONE
    noMessageGroup.visibility = if (index == 1) View.VISIBLE else View.GONE
    noMessageNoCloudGroup.visibility = if (index > 1) View.VISIBLE else View.GONE
}
