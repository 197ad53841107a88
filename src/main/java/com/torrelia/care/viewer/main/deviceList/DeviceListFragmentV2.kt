/*
 * Shows the device list tab as a two-column grid fed by MainViewModel. The grid is first filled
 * from the cached device list, and then a refresh is requested; each DevicesLoaded result replaces
 * the rows and ends the pull-to-refresh. DeviceListPageViewModel holds the refreshing flag and the
 * page state. While the view is at least started, the fragment collects the page model's UI events
 * and header banner, and it observes the cloud trial state. Tapping a camera row opens live video,
 * the add buttons open device setup, and resume and pause are passed to the page model as events.
 */
package com.torrelia.care.viewer.main.deviceList

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.DeviceListBinding
import banner.holder.BannerViewHolder
import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1
import com.torrelia.care.viewer.dialogmarketing.createMarketing
import com.torrelia.care.viewer.main.LiveVideoActivity
import com.torrelia.care.viewer.main.model.DeviceListResult
import com.torrelia.care.viewer.main.model.MainViewModel
import com.torrelia.care.viewer.main.multiScreen.MultiScreenGroupActivity
import com.torrelia.care.viewer.pay.PackageViewModel
import com.torrelia.care.viewer.pay.PayState
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.bean.MarketingInfoBean
import com.torrelia.framwork.network.model.PayInfoBean
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Home tab 0: the account's devices from the SDK (NVR, gateways, AI boxes, then cameras), each
 * row showing online/offline state; pull to refresh, tap a camera to open its live view.
 */
class DeviceListFragmentV2 : Fragment() {
    /**
     * Set in onCreateView. Methods that can run before the view exists check isInitialized first.
     */
    lateinit var mBinding: DeviceListBinding
    /**
     * Scoped to this fragment, so the page state lives as long as the fragment rather than the
     * activity.
     */
    val mPageVM: DeviceListPageViewModel by lazy { ViewModelProvider(this).get(DeviceListPageViewModel::class.java) }
    /**
     * Scoped to the activity, so this instance can be shared with other fragments that use the
     * same activity scope.
     */
    val mPackageViewModel: PackageViewModel by lazy { ViewModelProvider(requireActivity()).get(PackageViewModel::class.java) }
    /**
     * Registered as a lifecycle observer of this fragment in onViewCreated, so it follows this
     * fragment's lifecycle events.
     */
    private val mMainVM: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    var mAdapter: DeviceListAdapter? = null
    /**
     * Starts true and becomes false on the first pause.
     */
    var mFirstSwapFlag = true
    var mNeverLogin = true
    var mNeedDelayedRefresh = false
    /**
     * Counts calls to startDeviceSearch.
     */
    var searchNum = 0
    var isSingle = true
    /**
     * handlePayInfo writes its pay info onto this bean.
     */
    var imageTitleBean = MarketingInfoBean()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DeviceListBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = DeviceListAdapter()
        // The span lookup decides how many of the two grid columns each row takes.
        adapter.setGridSpanSizeLookup(SpanSizeLookup())
        adapter.setOnItemClickListener { _, _, position ->
            val device = adapter.data[position].device
            // Only camera rows open live video, passing their device id. Taps on any other device
            // type do nothing.
            if (adapter.data[position].itemType == com.evlevio.smarthome.viewer.constant.DeviceTypeEnum.CAMERA.intValue()) {
                startActivity(Intent(requireContext(), LiveVideoActivity::class.java).putExtra("deviceId", device.deviceId))
            }
        }
        mAdapter = adapter
        mBinding.deviceListRv.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.deviceListRv.adapter = adapter
        mBinding.smartRefreshLayout.setOnRefreshListener { refreshDeviceList() }
        val addDevice = View.OnClickListener { startActivity(Intent(requireContext(), AddSelectDeviceTypeActivity1::class.java)) }
        mBinding.noneAddDeviceBtn.setOnClickListener(addDevice)
        mBinding.addIconIv.setOnClickListener(addDevice)
        mBinding.multiScreenBtn.setOnClickListener { startActivity(Intent(requireContext(), MultiScreenGroupActivity::class.java)) }
        lifecycle.addObserver(mMainVM)
        // DevicesLoaded rebuilds every row. DeviceSelected finds the row with the matching device
        // id and redraws only that row; when no row matches, indexOfFirst gives -1, which is
        // dropped.
        mMainVM.handleEvent { result ->
            when (result) {
                is DeviceListResult.DevicesLoaded -> updateDeviceList(result.deviceList.filterIsInstance<Device>())
                is DeviceListResult.DeviceSelected -> mAdapter?.data?.indexOfFirst { it.device.deviceId == result.deviceId }
                    ?.takeIf { it >= 0 }?.let { mAdapter?.notifyItemChanged(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the three collectors when the view stops and relaunches
            // them on start, so a stopped view is never updated.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { ObserveCloudTrialLambda(this@DeviceListFragmentV2)() }
                launch { mPageVM.uiEvent.collect(UiEventCollector(this@DeviceListFragmentV2)) }
                // distinctUntilChanged rebuilds the header only when the banner value changes, not
                // on every state update such as a change to the refreshing flag.
                launch { mPageVM.state.map { headerBannerProperty(it) }.distinctUntilChanged().collect { showHeaderBanner(it) } }
            }
        }
        // Shows the cached list at once. refreshDeviceList then asks for fresh data, which comes
        // back through handleEvent.
        updateDeviceList(MainViewModel.getDeviceList())
        refreshDeviceList()
    }

    override fun onResume() {
        super.onResume()
        mPageVM.sendEvent(DeviceListEvent.OnResume)
    }

    override fun onPause() {
        super.onPause()
        mPageVM.sendEvent(DeviceListEvent.OnPause)
        mFirstSwapFlag = false
    }

    fun updateDeviceList(list: List<Device>) {
        // Can be reached through handleEvent before the view exists, in which case it returns
        // without touching the UI.
        if (!::mBinding.isInitialized) return
        // Copies the list while holding its monitor, so writers that lock on the same list cannot
        // change it during the copy.
        val rows = synchronized(list) { list.map { DeviceModel(it) } }
        mAdapter?.setList(rows)
        mBinding.noneDeviceGroup.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        // Ends both the pull animation and the page's refreshing flag, whichever one started the
        // load.
        mBinding.smartRefreshLayout.finishRefresh()
        mPageVM.setRefreshing(false)
    }

    fun refreshDeviceList() {
        // The flag set here is cleared in updateDeviceList when the DevicesLoaded result arrives.
        mPageVM.setRefreshing(true)
        mMainVM.refreshDeviceList(true)
    }

    /** Reloads the list with fresh online status, counting searches until the next resume. */
    fun startDeviceSearch() {
        searchNum++
        mMainVM.refreshDeviceList(true)
    }

    /** The cloud's first header banner above the devices, drawn by the home banner holder; none removes it. */
    fun showHeaderBanner(banners: List<Any>) {
        // The old header is removed first so that repeated calls don't stack headers. An empty
        // list, or a first item that is not an ImageTitleBean, leaves no header.
        mAdapter?.removeAllHeaderView()
        val bean = banners.firstOrNull() as? ImageTitleBean ?: return
        val header = FrameLayout(requireContext())
        // The header is built in code: an image view with the framework's banner_image id that
        // keeps its aspect ratio through adjustViewBounds.
        header.addView(ImageView(requireContext()).apply { id = com.torrelia.framwork.R.id.banner_image; adjustViewBounds = true })
        BannerViewHolder(header).bindBean(bean)
        mAdapter?.addHeaderView(header)
    }

    fun handleCloudTrialState(state: PayState) {
        if (!::mBinding.isInitialized) return
        // Only the Available state shows the trial card; every other pay state hides it.
        mBinding.cloudTrialCard.root.visibility = if (state is PayState.Available) View.VISIBLE else View.GONE
    }

    fun handlePayInfo(payInfo: PayInfoBean?) {
        imageTitleBean.payInfoBean = payInfo
    }

    fun marketingKeyPrefix(): String = "m_"

    fun showMarketingDialog(bean: MarketingInfoBean) {
        // Uses the first device's id, or an empty id when there are no devices.
        val did = MainViewModel.getDeviceList().firstOrNull()?.deviceId ?: ""
        requireActivity().createMarketing(did, marketingKeyPrefix(), bean) {}
    }

    /** The list tab consumes no keys; CareMainActivity handles back itself. */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false
}
