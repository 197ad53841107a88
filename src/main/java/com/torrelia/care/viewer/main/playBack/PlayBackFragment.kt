/*
 * Runs the cloud playback tab. refresh hands MainViewModel's device list to PlayBackViewModel,
 * which answers with PlayBackActions on its event flow; onAction drives the UI from those actions.
 * DeviceListLoaded rebuilds the title row and reselects the same device by id, or the first
 * device. DeviceSelected shows the full timeline when the device has a cloud package and releases
 * it otherwise. A later ConfigLoaded for the same device, still without a package, can start a
 * preview-only timeline with an unlock banner. At most one HMTimeLineView exists at a time,
 * because startTimeLine always releases the earlier one first.
 */
package com.torrelia.care.viewer.main.playBack

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogChooseDeviceBinding
import app.binding.FragmentPlayBackBinding
import app.playback.PlayBackDeviceAdapter
import app.playback.OnItemClickListener
import app.playback.PlayBackTitleAdapter
import app.util2.DialogHelper
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.ui.timeline.HMTimeLineView
import com.torrelia.care.viewer.cloud.CloudBuyActivity
import com.torrelia.care.viewer.main.model.MainViewModel
import com.torrelia.framwork.utiles.DataRefresher
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Main screen tab 1: cloud playback. A title row lists the devices with cloud storage; the
 * selected one's cloud event timeline plays when it has a cloud package. Without one, a device
 * whose pay-per-event unlock strategy is on plays event previews and offers the unlock; otherwise
 * the tab offers the cloud package instead.
 */
class PlayBackFragment : Fragment() {
    /**
     * Nulled in onDestroyView. Handlers read it into a local and return once the view is gone.
     */
    private var binding: FragmentPlayBackBinding? = null
    private lateinit var viewModel: PlayBackViewModel
    /**
     * The single live timeline, or null when none is shown.
     */
    private var timeLineView: HMTimeLineView? = null
    /**
     * The position in the title row; the device picker uses it to mark the checked entry.
     */
    private var selectedIndex = 0
    /**
     * Kept across reloads so that the same device stays selected. It also filters ConfigLoaded
     * results and picks the device for purchases.
     */
    private var selectedDeviceId: String? = null
    /**
     * Taken from the last DeviceSelected. When it is true, ConfigLoaded is ignored.
     */
    private var hasPrivilege = false
    /**
     * Title taps go through selectDevice, the same path as picks made in the picker.
     */
    private val titleAdapter = PlayBackTitleAdapter(OnItemClickListener { index, device -> selectDevice(index, device) })

    /** Reloads the device list and the selected device's timeline. */
    val dataRefresher: DataRefresher? = DataRefresher { refresh() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentPlayBackBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        viewModel = ViewModelProvider(this)[PlayBackViewModel::class.java]
        val navigator = CommonNavigator(requireContext())
        navigator.adapter = titleAdapter
        b.deviceIndicator.navigator = navigator
        b.deviceMoreIv.setOnClickListener { showDevicePicker() }
        b.openCloudBtn.setOnClickListener { openCloudPurchase() }
        b.renewalPackageBtn.setOnClickListener { openCloudPurchase() }
        b.eventUnlockBanner.actionText.setOnClickListener { openCloudPurchase() }
        b.eventUnlockBanner.closeButton.setOnClickListener { b.eventUnlockBanner.root.visibility = View.GONE }
        // The collector runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getEventFlow().collect(EventActionCollector { onAction(it) })
        }
        refresh()
    }

    private fun refresh() {
        // refresh can be reached through dataRefresher or onHiddenChanged before onViewCreated
        // creates the model, so it returns in that case.
        if (!::viewModel.isInitialized) return
        viewModel.loadPlayBackDeviceList(MainViewModel.getDeviceList())
    }

    private fun onAction(action: PlayBackAction) {
        val b = binding ?: return
        when (action) {
            is PlayBackAction.DeviceListLoaded -> {
                val devices = action.deviceList
                b.noDevicesGroup.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
                b.timeLineContentRoot.visibility = if (devices.isEmpty()) View.GONE else View.VISIBLE
                titleAdapter.setData(devices.toMutableList())
                if (devices.isEmpty()) {
                    releaseTimeLine()
                    selectedDeviceId = null
                } else {
                    // For example, if the selected device is now third in the list, index 2 is
                    // reselected. If it was removed, or nothing was selected, index 0 is chosen.
                    val index = devices.indexOfFirst { it.deviceId == selectedDeviceId }.takeIf { it >= 0 } ?: 0
                    selectDevice(index, devices[index])
                }
            }
            is PlayBackAction.DeviceSelected -> {
                hasPrivilege = action.hasPrivilege
                b.noCloudGroup.visibility = if (hasPrivilege) View.GONE else View.VISIBLE
                // The banner is hidden on every selection. A matching ConfigLoaded can show it
                // again.
                b.eventUnlockBanner.root.visibility = View.GONE
                if (hasPrivilege) startTimeLine(action.device.deviceId, false) else releaseTimeLine()
            }
            is PlayBackAction.ConfigLoaded -> {
                // Results arrive asynchronously, so a strategy for a device that is no longer
                // selected is dropped. It is also dropped when a package already plays the full
                // timeline.
                if (action.deviceId != selectedDeviceId || hasPrivilege) return
                val config = action.config
                // Without a cloud package only an unlockable strategy lets events play, and
                // then only as previews until each one is bought.
                if (config.isUnlockable()) {
                    b.noCloudGroup.visibility = View.GONE
                    // Rebuilds the timeline in preview mode, with downloads hidden. The preview
                    // length and the event ids are applied afterwards.
                    startTimeLine(action.deviceId, true)
                    timeLineView?.setEventPreviewDurationSeconds(config.previewDurationSeconds)
                    timeLineView?.setPlayListNoPackage(true, config.cloudEids.toList())
                    b.eventUnlockBanner.titleText.text = requireContext().buildPriceText(config)
                    b.eventUnlockBanner.root.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }

    private fun selectDevice(index: Int, device: Device) {
        selectedIndex = index
        selectedDeviceId = device.deviceId
        (binding?.deviceIndicator?.navigator as? CommonNavigator)?.onPageSelected(index)
        viewModel.selectDevice(device)
    }

    /** The whole device list in a bottom dialog, the selected one checked; a pick selects that device. */
    private fun showDevicePicker() {
        // A copy taken now, so the indexes used by the dialog stay fixed while it is open.
        val devices = viewModel.getDeviceList().toMutableList()
        val picker = DialogChooseDeviceBinding.inflate(layoutInflater)
        val dialog = DialogHelper.factory.create().showBottomDialog(requireActivity(), picker.root)
        picker.closeBtn.setOnClickListener { dialog.dismissAll() }
        val adapter = PlayBackDeviceAdapter(devices, selectedIndex)
        adapter.setOnItemClickListener { _, _, index ->
            selectDevice(index, devices[index])
            dialog.dismissAll()
        }
        picker.deviceRv.layoutManager = LinearLayoutManager(requireContext())
        picker.deviceRv.adapter = adapter
    }

    private fun startTimeLine(deviceId: String, previewOnly: Boolean) {
        val root = binding?.hmTimeLineViewRoot ?: return
        // Any earlier timeline is stopped and removed before the new one is added.
        releaseTimeLine()
        val view = HMTimeLineView(requireContext(), deviceId)
        view.setFragmentManager(childFragmentManager)
        // Starts with an empty event list. ConfigLoaded supplies the event ids when a preview is
        // allowed.
        view.setPlayListNoPackage(previewOnly, emptyList())
        view.setDownloadVisible(!previewOnly)
        root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        timeLineView = view
        view.startCloudEventTimeLine(deviceId, null, null)
    }

    private fun releaseTimeLine() {
        // The timeline is stopped, then destroyed, then detached from the root.
        timeLineView?.let {
            it.stopStream()
            it.destroy()
            binding?.hmTimeLineViewRoot?.removeView(it)
        }
        timeLineView = null
    }

    private fun openCloudPurchase() {
        // Without a selected device, no purchase page opens.
        val deviceId = selectedDeviceId ?: return
        val intent = Intent(requireContext(), CloudBuyActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("source_page", "回放页")
        startActivityForResult(intent, 8010)
    }

    /** After a purchase the packages may have changed, so the tab reloads. */
    fun onPayResult(resultCode: Int) {
        // resultCode is not read; any result reloads the tab.
        refresh()
    }

    /**
     * Key events go to the timeline when there is one. Otherwise the method returns false, so the
     * caller handles the key.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = timeLineView?.onKeyDown(keyCode, event) ?: false

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding only stops the stream and keeps the view. Showing the tab again reloads the list,
        // which reselects the device and rebuilds the timeline.
        if (hidden) timeLineView?.stopStream() else refresh()
    }

    override fun onDestroyView() {
        // The timeline is released before the binding is cleared, because releaseTimeLine detaches
        // the timeline through the binding.
        releaseTimeLine()
        binding = null
        super.onDestroyView()
    }
}
