/*
 * Shows the sub-devices (channels) attached to one NVR or AI box, identified by deviceId_2, and
 * routes taps on them to live video, messages, settings, offline help and storage playback. Each
 * onStart calls initView, which reloads the list from the view model, sorts it, toggles the empty
 * and non-empty layouts, and creates the adapter on the first pass only. Two SDK callbacks change
 * the screen afterwards. Device status changes go through setOfflineStatus, and per-channel status
 * changes flip one row's offline flag. The sub-device listener is registered at the end of
 * onCreate and removed in onDestroy.
 */
package com.torrelia.hubiotmodule.nvrDevice

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.StorageListBindingBase
import app.util2.ClickDebounce
import app.util2.DialogHelper
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.INVRSubDevStatusChangedListener
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum
import com.torrelia.care.viewer.deviceList.DeviceOfflineHelp
import com.torrelia.care.viewer.main.LiveVideoActivity
import com.torrelia.care.viewer.message.MessageActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.LiveImageManager
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import com.torrelia.hubiotmodule.nvrDevice.video.MultiplePlayBackActivity
import com.torrelia.hubiotmodule.nvrDevice.video.MultiscreenPreviewActivity
import com.torrelia.hubiotmodule.nvrDevice.viewModel.NvrSubDeviceListViewModel
import nvr.ui.adapter.NvrSubDeviceAdapter
import app.model.NvrSubDeviceModel

class NVRSubdeviceListActivity : BaseNvrDeviceActivity(),
    INVRSubDevStatusChangedListener {

    /**
     * Inflated in onCreate before setContentView. Every later access re-checks it and each view
     * for null, so a layout without a given view just skips that step.
     */
    private var dataBinding: StorageListBindingBase? = null

    private var viewModel: NvrSubDeviceListViewModel? = null
    private var adapter: NvrSubDeviceAdapter? = null
    /**
     * Keeps the last list loaded by initView. onNVRSubDevStatusChanged walks this list, so it must
     * stay in the same order as the adapter's rows for the notified positions to match.
     */
    private var subDeviceList: List<NvrSubDeviceModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMonitorSubDeviceStatus()
        dataBinding = DataBindingUtil.inflate<StorageListBindingBase>(
            layoutInflater, R.layout.activity_nvr_subdevice_list, null,
            false
        )

        // The view model has to exist before initView runs. initView is first reached through
        // onStart, after onCreate returns.
        viewModel = ViewModelProvider(this).get(NvrSubDeviceListViewModel::class.java)

        setContentView(true, dataBinding!!.getRoot())
        initData()
        initEvent()
        // Registered only after the binding and view model are set up, so a callback arriving now
        // can already use both. onDestroy removes it.
        ZJViewerSdk.getInstance().registerNVRSubDevStatusChangedListener(this)
    }

    /**
     * Wires the header and empty-state views to this activity's onClick, except arrow1Iv, which
     * just closes the screen. Pull-to-refresh rebuilds the view through onRefresh.
     */
    private fun initEvent() {
        if (dataBinding != null && dataBinding!!.arrowIv != null) {
            dataBinding!!.arrowIv!!.setOnClickListener(this)
        }
        if (dataBinding != null && dataBinding!!.button1 != null) {
            dataBinding!!.button1!!.setOnClickListener(this)
        }
        if (dataBinding != null && dataBinding!!.emptyStoreIv != null) {
            dataBinding!!.emptyStoreIv!!.setOnClickListener(this)
        }
        if (dataBinding != null && dataBinding!!.arrow1Iv != null) {
            dataBinding!!.arrow1Iv!!.setOnClickListener(View.OnClickListener { finish() })
        }
        if (dataBinding != null && dataBinding!!.storageTypeLayout != null) {
            dataBinding!!.storageTypeLayout!!.setOnClickListener(this)
        }
        if (dataBinding != null && dataBinding!!.storageInfoLayout != null) {
            dataBinding!!.storageInfoLayout!!.setOnClickListener(this)
        }

        if (dataBinding != null && dataBinding!!.refreshLayout != null) {
            dataBinding!!.refreshLayout.setOnRefreshListener {
                onRefresh()
            }
        }
    }

    /**
     * Reloads synchronously through initView and then ends the refresh animation at once. There is
     * no waiting on a network result here.
     */
    private fun onRefresh() {
        initView()
        if (dataBinding != null && dataBinding!!.refreshLayout != null) {
            dataBinding!!.refreshLayout.finishRefresh()
        }
    }

    /**
     * Rebuilds the screen from the view model's current list. Called from onStart and from
     * pull-to-refresh, so it must stay safe to run repeatedly: the adapter and layout manager are
     * created only while adapter is still null.
     */
    private fun initView() {
        var listEmpty = true
        val list = viewModel?.getSubDeviceItems(deviceId_2)
        subDeviceList = list

        list?.let {
            // Both sorts act on the list in place, and the single-item and empty cases are
            // skipped.
            if (it.size > 1) {
                it.sortWith(
                    Comparator.comparingInt<NvrSubDeviceModel> { o ->
                        o.searchStatus
                    }
                )
            }
            // Because this second sort is stable, it becomes the primary key and searchStatus
            // becomes the tie-breaker. Key examples: isOffline true gives 1 xor 1 = 0, and false
            // gives 0 xor 1 = 1. Offline rows therefore come first, each group still ordered by
            // searchStatus.
            if (it.size > 1) {
                it.sortWith(
                    Comparator.comparingInt<NvrSubDeviceModel> { o ->
                        (if (o.isOffline) 1 else 0) xor 1
                    }
                )
            }
            // listEmpty stays true when the view model returns null, so a missing list shows the
            // same "add sub-device" state as an empty one.
            listEmpty = it.isEmpty()
        }

        val deviceType = ZJViewerSdk.getInstance().newDeviceInstance(deviceId_2).getDeviceInfo().deviceType

        // A non-empty list shows the list and the header layouts and hides the add-device prompt.
        // An empty list does the reverse. The info layout stays hidden for an AI box even when it
        // has sub-devices.
        if (!listEmpty) {
            if (dataBinding != null && dataBinding!!.storageDeviceTypeLayout != null) {
                dataBinding!!.storageDeviceTypeLayout!!.visibility = View.GONE
            }
            if (dataBinding != null && dataBinding!!.storageInfoLayout != null) {
                dataBinding!!.storageInfoLayout!!.visibility =
                    if (deviceType == DeviceTypeEnum.AI_BOX) View.GONE else View.VISIBLE
            }
            if (dataBinding != null && dataBinding!!.storageTypeLayout != null) {
                dataBinding!!.storageTypeLayout!!.visibility = View.VISIBLE
            }
            if (dataBinding != null && dataBinding!!.refreshLayout != null) {
                dataBinding!!.refreshLayout.visibility = View.VISIBLE
            }
        } else {
            if (dataBinding != null && dataBinding!!.storageDeviceTypeLayout != null) {
                dataBinding!!.storageDeviceTypeLayout!!.visibility = View.VISIBLE
            }
            if (dataBinding != null && dataBinding!!.storageInfoLayout != null) {
                dataBinding!!.storageInfoLayout!!.visibility = View.GONE
            }
            if (dataBinding != null && dataBinding!!.storageTypeLayout != null) {
                dataBinding!!.storageTypeLayout!!.visibility = View.GONE
            }
            if (dataBinding != null && dataBinding!!.refreshLayout != null) {
                dataBinding!!.refreshLayout.visibility = View.GONE
            }
        }

        // Both prompt texts take the same two format strings and fill in either the AI box or the
        // NVR title.
        if (deviceType == DeviceTypeEnum.AI_BOX) {
            if (dataBinding != null && dataBinding!!.storageDeviceTypeTv != null) {
                dataBinding!!.storageDeviceTypeTv!!.text = String.format(
                    resources.getString(R.string.text_add_subdevice_a),
                    resources.getString(R.string.wrap_title_ai_box)
                )
            }
            if (dataBinding != null && dataBinding!!.storageTypeTv != null) {
                dataBinding!!.storageTypeTv!!.text = String.format(
                    resources.getString(R.string.text_add_subdevice_b),
                    resources.getString(R.string.wrap_title_ai_box)
                )
            }
        } else {
            if (dataBinding != null && dataBinding!!.storageDeviceTypeTv != null) {
                dataBinding!!.storageDeviceTypeTv!!.text = String.format(
                    resources.getString(R.string.text_add_subdevice_a),
                    resources.getString(R.string.wrap_title_nvr)
                )
            }
            if (dataBinding != null && dataBinding!!.storageTypeTv != null) {
                dataBinding!!.storageTypeTv!!.text = String.format(
                    resources.getString(R.string.text_add_subdevice_b),
                    resources.getString(R.string.wrap_title_nvr)
                )
            }
        }

        // Applies the cached status from DeviceManager on each rebuild. Live changes arrive later
        // through onDeviceStatusChange.
        setOfflineStatus(
            DeviceManager.getInstance().getDeviceStatus(
                deviceId_2
            ) == DeviceStatusEnum.OFFLINE.intValue()
        )

        // Shows the name passed in the launching intent. onStart overwrites it right after
        // initView with the name from DeviceManager.
        val devName = intent.getStringExtra("device_name")
        if (dataBinding != null && dataBinding!!.storageInfoTv != null) {
            dataBinding!!.storageInfoTv!!.text = devName
        }

        if (adapter == null) {
            // With no device id, the method returns before the adapter exists. Nothing is then
            // loaded into the list, and adapter stays null for setOfflineStatus and the channel
            // callback.
            if (deviceId_2.isNullOrEmpty()) {
                return
            }
            if (dataBinding != null && dataBinding!!.storageInfoList != null) {
                dataBinding!!.storageInfoList.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            }
            // setAdapterListener must run after the adapter is assigned, because it registers on
            // the adapter field.
            adapter = NvrSubDeviceAdapter(deviceId_2!!)
            setAdapterListener()
            if (dataBinding != null && dataBinding!!.storageInfoList != null) {
                dataBinding!!.storageInfoList.adapter = adapter
            }
        }

        list?.let {
            // An empty result does not clear the adapter. The old rows stay in it while the empty
            // layout hides the list.
            if (it.isNotEmpty()) {
                adapter!!.setNewInstance(it)
            }
        }
    }


    /**
     * Opens screens for the tapped row. Most targets get a composed id of the NVR id, "_" and the
     * channel, e.g. NVR "abc" with channel 3 gives "abc_3". The settings screen gets the bare NVR
     * id plus the sub-device extras.
     */
    private fun setAdapterListener() {
        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.data?.let { list ->
                (list[position] as NvrSubDeviceModel?)?.let {
                    // Taps on offline rows do nothing.
                    if (!it.isOffline) {
                        val intent = Intent(this@NVRSubdeviceListActivity, LiveVideoActivity::class.java)
                        intent.putExtra("groupId", groupId)
                        intent.putExtra("deviceId", deviceId_2 + "_" + it.channelId)
                        intent.putExtra("intent_sub_device_id", it.subDeviceId)
                        intent.putExtra("device_name", it.deviceName)
                        intent.putExtra("intent_sub_device_channel_id", it.channelId)
                        intent.putExtra("intent_sub_device", true)
                        intent.putExtra("check_device_version", it.checkDeviceVersion)
                        startActivity(intent)
                    }
                }
            }
        }

        this.adapter?.setOnItemChildClickListener { _, view, position ->
            adapter?.data?.let { list ->
                (list[position] as NvrSubDeviceModel?)?.let {
                    when (view.id) {
                        R.id.msgIv, R.id.msgTv -> {
                            // A rapid repeat tap is swallowed. Control then falls into the second
                            // when, which has no branch for these ids.
                            if (!ClickDebounce.isRapidTap()) {
                                val intent = Intent(this@NVRSubdeviceListActivity, MessageActivity::class.java)
                                intent.putExtra("deviceId", deviceId_2)
                                intent.putExtra("intent_selected", deviceId_2 + "_" + it.channelId)
                                intent.putExtra(
                                    "device_type",
                                    ZJViewerSdk.getInstance().newDeviceInstance(deviceId_2).getDeviceInfo().deviceType.intValue()
                                )
                                startActivity(intent)
                                return@setOnItemChildClickListener
                            }
                        }

                        R.id.settingIv, R.id.settingTv -> {
                            val intent = Intent(this@NVRSubdeviceListActivity, NvrSubDeviceSettingActivity::class.java)
                            intent.putExtra("groupId", groupId)
                            intent.putExtra("deviceId", deviceId_2)
                            intent.putExtra("intent_sub_device_id", it.subDeviceId)
                            intent.putExtra("device_name", it.deviceName)
                            intent.putExtra("intent_sub_device_channel_id", it.channelId)
                            intent.putExtra("intent_sub_device", true)
                            intent.putExtra("check_device_version", it.checkDeviceVersion)
                            startActivity(intent)
                            return@setOnItemChildClickListener
                        }

                        R.id.offlineBtn -> {
                            val intent = Intent(this@NVRSubdeviceListActivity, DeviceOfflineHelp::class.java)
                            // This help screen is keyed by the sub-device id rather than the NVR
                            // id, e.g. sub-device "s1" on channel 2 gives "s1_2".
                            intent.putExtra("deviceId", it.subDeviceId + "_" + it.channelId)
                            intent.putExtra("device_type", "wifi_device")
                            startActivity(intent)
                            return@setOnItemChildClickListener
                        }
                    }

                    when (view.id) {
                        R.id.playBackIv, R.id.playBackTv -> {
                            val list = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId_2).getNvrStorage()
                            // Playback opens only when the NVR reports at least one storage node.
                            // Otherwise the code falls through to the prompt dialog below.
                            if (list != null && list.getStorageNodes().size > 0) {
                                // The timeline screen is resolved by class name at runtime
                                val cls = Class.forName("com.torrelia.framwork.timeLine.TimerLineActivity")
                                var i = Intent(this@NVRSubdeviceListActivity, cls)
                                i.putExtra("groupId", DeviceManager.getInstance()!!.getGroupIdOfDevice(deviceId_2))
                                i.putExtra("deviceId", deviceId_2 + "_" + it.channelId)
                                i.putExtra(
                                    "device_name",
                                    DeviceManager.getInstance()!!.getDeviceNameOrDefault(deviceId_2)
                                )
                                // Passes the fixed mode value the timeline screen expects,
                                // together with the NVR's group, name, lens type and current
                                // offline state.
                                i.putExtra("time_line_mode", 1002)
                                i.putExtra("isfisheyecamera", DeviceManager.getInstance()!!.isPanoramicLens(deviceId_2))
                                i.putExtra(
                                    "intent_device_status",
                                    DeviceManager.getInstance()!!.getDeviceStatus(deviceId_2) == DeviceStatusEnum.OFFLINE.intValue()
                                )
                                startActivity(i)
                                return@setOnItemChildClickListener
                            }

                            // The dialog shows only a right button, which dismisses it. The left
                            // callback is empty and its button is hidden.
                            val dialog = DialogHelper.factory!!.getInstance()
                            dialog.showUtilLayoutDialog(this@NVRSubdeviceListActivity, object :
                                DialogHelper.OnUtilLayoutDialogCallback {
                                override fun onLeftButtonOnclick(view: View) {}
                                override fun onRighButtontOnclick(view: View) {
                                    dialog.dismiss()
                                }
                            }
                            )
                            dialog.setTitleRes(R.string.prompt)
                            dialog.setContentRes(R.string.wrap_text_no_storage_playback)
                            dialog.setLeftButtonVisible(false)
                            dialog.setRightButtonTextRes(R.string.confirm_know_btn)
                            dialog.setRightButtonColor(R.color.color_007AFF)
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches header clicks registered in initEvent. Ids not listed here are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.nvr_setting_icon -> {
                // The device type chooses the settings screen: AI box settings or NVR settings,
                // both given the group and device id.
                if (ZJViewerSdk.getInstance().newDeviceInstance(deviceId_2).getDeviceInfo().deviceType == DeviceTypeEnum.AI_BOX) {
                    val intent1 = Intent(this@NVRSubdeviceListActivity, AIBoxDeviceSettingActivity::class.java)
                    intent1.putExtra("groupId", groupId)
                    intent1.putExtra("deviceId", deviceId_2)
                    startActivity(intent1)
                } else {
                    val intent2 = Intent(this@NVRSubdeviceListActivity, NvrDeviceSettingActivity::class.java)
                    intent2.putExtra("groupId", groupId)
                    intent2.putExtra("deviceId", deviceId_2)
                    startActivity(intent2)
                }
            }

            R.id.nvr_ic_more_preview_layout -> {
                startActivity(getStartActivityIntent(MultiscreenPreviewActivity::class.java))
            }

            R.id.nvr_more_look_back -> {
                val startActivityIntent = getStartActivityIntent(MultiplePlayBackActivity::class.java)
                intent.putExtra("deviceId", deviceId_2)
                startActivity(startActivityIntent)
            }

            R.id.add_subdevice_button, R.id.add_subdevice_icon -> {
                // The debounce keeps a double tap from opening the search screen twice.
                if (!ClickDebounce.isRapidTap()) {
                    val intent3 = Intent(this@NVRSubdeviceListActivity, SearchSubDeviceActivity::class.java)
                    intent3.putExtra("groupId", groupId)
                    intent3.putExtra("deviceId", deviceId_2)
                    startActivity(intent3)
                }
            }
        }
    }

    /**
     * Runs on every return to this screen, so a sub-device added or changed elsewhere shows up
     * without a manual refresh.
     */
    override fun onStart() {
        super.onStart()
        initView()

        var devName: String
        devName = DeviceManager.getInstance()
            .getDeviceNameOrDefault(this@NVRSubdeviceListActivity.deviceId_2)
        if (dataBinding != null && dataBinding!!.storageInfoTv != null) {
            dataBinding!!.storageInfoTv!!.text = devName
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ZJViewerSdk.getInstance().unregisterNVRSubDevStatusChangedListener(this)
        // Empties the image-view collection held by the shared LiveImageManager when this screen
        // is destroyed.
        LiveImageManager.getInstance().getImageViews().clear()
    }

    /**
     * Events for other devices are ignored. Any status other than OFFLINE counts as online.
     */
    override fun onDeviceStatusChange(groupId: String?, deviceId: String?, deviceStatusEnum: DeviceStatusEnum) {
        if (deviceId_2 == deviceId && deviceStatusEnum == DeviceStatusEnum.OFFLINE) {
            setOfflineStatus(true)
        } else if (deviceId_2 == deviceId && deviceStatusEnum != DeviceStatusEnum.OFFLINE) {
            setOfflineStatus(false)
        }
    }

    /**
     * A shared device hides the arrow and button1 even when online. The empty-store layout depends
     * only on the offline flag.
     */
    private fun setOfflineStatus(isOffline: Boolean) {
        val isShareDevice = DeviceManager.getInstance().isShareDevice(deviceId_2)
        if (dataBinding != null && dataBinding!!.arrowIv != null) {
            dataBinding!!.arrowIv!!.visibility =
                if (isOffline || isShareDevice) View.GONE else View.VISIBLE
        }

        if (dataBinding != null && dataBinding!!.button1 != null) {
            dataBinding!!.button1!!.visibility =
                if (isOffline || isShareDevice) View.GONE else View.VISIBLE
        }

        if (dataBinding != null && dataBinding!!.emptyStoreLayout != null) {
            dataBinding!!.emptyStoreLayout!!.visibility =
                if (isOffline) View.VISIBLE else View.GONE
        }

        // Only the offline case rewrites rows, marking every row offline and reloading the
        // adapter. Coming back online leaves row flags unchanged until the next initView or
        // per-channel event.
        if (isOffline) {
            adapter?.data?.let { dataList ->
                for (item in dataList) {
                    (item as NvrSubDeviceModel).setOffline(isOffline)
                }
                adapter?.setNewInstance(dataList)
            }
        }
    }

    /**
     * Updates only the rows whose channel id matches, using the counter i as the adapter position.
     * A null subDeviceList or another device's event does nothing.
     */
    override fun onNVRSubDevStatusChanged(deviceID: String, iChannelID: Int, status: SubDeviceStatusEnum) {
        if (deviceId_2 == deviceID) {
            subDeviceList?.let {
                var i = 0
                it.forEach { subDevice ->
                    if (iChannelID == subDevice.getChannelId()) {
                        subDevice.setOffline(status == SubDeviceStatusEnum.OFFLINE)
                        adapter?.notifyItemChanged(i)
                    }
                    i++
                }
            }
        }
    }
}
