/*
 * Starts one Bluetooth search in onCreate and appends each newly found BLEModel as a row after a
 * single title row, all held in mergeDataList, which the adapter shows. Adapter row actions start
 * or cancel an add, open naming, or show hints. An add hands the SDK the Wi-Fi ssid, password and
 * optional groupId from the intent, with bleCallback. SDK callbacks are moved to the UI thread and
 * passed, together with the callback and this activity, to functions of the same names.
 * updateTitle recomputes the title row's count and status after each row change.
 */
package com.torrelia.care.viewer.addDevice.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ItemClickListener
import bluetooth.BluetoothAddDividerDecoration
import bluetooth.BluetoothAddListAdapter
import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothNewAddDev
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.BLEModel
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.hm.base.report.AddDeviceAnalytics
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.addDevice.modle.BluetoothDeviceModel
import com.torrelia.care.viewer.main.base.BaseActivity

/**
 * Lists the devices found over Bluetooth under one title row and adds them to the account, giving
 * each the Wi-Fi picked before (ssid, password).
 */
class BluetoothAddListActivity : BaseActivity() {
    /**
     * Holds titleRow first, added in onCreate before any search result, then devices in the order
     * they were found. This class only appends rows, so a row's index stays the same.
     */
    val mergeDataList: MutableList<BluetoothDeviceModel> = ArrayList()
    var adapter: BluetoothAddListAdapter? = null
    var ssid: String = ""
    var password: String = ""
    private var groupId: String? = null
    private var addDev: IZJViewerBluetoothNewAddDev? = null
    /**
     * Devices waiting for the retry offered by the unknown-error dialog. startAdd takes a device
     * out before adding it again, and addRetryList skips duplicates.
     */
    private val retryList: MutableList<BluetoothDeviceModel> = ArrayList()
    /**
     * One title row for the whole screen. updateTitle rewrites its count and status and never
     * replaces the row.
     */
    private val titleRow = BluetoothDeviceModel().apply {
        isTitle = true
        addedStatus = BluetoothAddListAdapter.STATUS_READY_TO_ADD
    }
    /**
     * Start time of each row's latest add attempt, read by reportEvent to compute the duration.
     * Starting an add again overwrites it.
     */
    private val startTimes = HashMap<BluetoothDeviceModel, Long>()

    private val bleCallback = object : AddBleCallback {
        // Matches rows by BLEModel equality and returns -1 when none matches. A device found again
        // in a later result is therefore not listed twice.
        override fun findDeviceIndex(model: BLEModel): Int = mergeDataList.indexOfFirst { it.bleModel == model }

        override fun onBleDeviceStatusChanged(model: BLEModel?) {
            // Each callback changes rows and the adapter, so it runs on the UI thread. Inside the
            // object, this is the callback, and it is passed on along with the activity.
            runOnUiThread { onBleDeviceStatusChanged(this, this@BluetoothAddListActivity, model) }
        }

        override fun onActiveSuccess(model: BLEModel?, deviceId: String) {
            runOnUiThread { onActiveSuccess(this, this@BluetoothAddListActivity, model, deviceId) }
        }

        override fun onAddedBySelf(deviceId: String, ownerId: String, model: BLEModel?) {
            runOnUiThread { onAddedBySelf(deviceId, ownerId, model, this, this@BluetoothAddListActivity) }
        }

        override fun onAddedByOther(model: BLEModel?, userId: String, deviceId: String) {
            runOnUiThread { onAddedByOther(this, this@BluetoothAddListActivity, model, userId, deviceId) }
        }

        override fun onError(errorMsg: String?, model: BLEModel?) {
            runOnUiThread { onError(this, this@BluetoothAddListActivity, errorMsg, model) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_bluetooth_add_list)
        setTitleContent(R.string.bluetooth_add_device_title)
        // A missing extra becomes an empty string, so the SDK gets an empty SSID or password
        // rather than null; groupId may stay null.
        ssid = intent.getStringExtra("ssid") ?: ""
        password = intent.getStringExtra("wifi_pwd") ?: ""
        groupId = intent.getStringExtra("groupId")
        val list = ActivityCompat.requireViewById<RecyclerView>(this, R.id.bluetooth_device_list)
        val listAdapter = BluetoothAddListAdapter()
        adapter = listAdapter
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = listAdapter
        list.addItemDecoration(BluetoothAddDividerDecoration(this, listAdapter, 1))
        listAdapter.setOnItemClickListener(object : ItemClickListener<BluetoothDeviceModel> {
            override fun onItemClick(item: Any?, action: Int) {
                onRowAction(item as BluetoothDeviceModel, action)
            }
        })
        // The title row goes in before setData, so the list shows a title with a count of 0 while
        // the search runs.
        mergeDataList.add(titleRow)
        listAdapter.setData(mergeDataList)
        addDev = ZJViewerSdk.getInstance().newViewerBluetoothNewAddDev(this)
        addDev?.searchDevice(ISearchBluetoothDeviceCallback { resultCode, deviceList ->
            runOnUiThread { onSearchResult(resultCode, deviceList) }
        })
    }

    private fun onSearchResult(resultCode: ErrorEnum?, deviceList: List<BLEModel>?) {
        // A failed search or a null list changes nothing; rows from earlier results stay.
        if (resultCode != ErrorEnum.SUCCESS || deviceList == null) return
        for (ble in deviceList) {
            // Example: a result holding A and B, after A was already listed, appends only B, and
            // the title count goes from 1 to 2.
            if (bleCallback.findDeviceIndex(ble) != -1) continue
            mergeDataList.add(BluetoothDeviceModel().apply {
                bleModel = ble
                bluetoothName = ble.name ?: ""
                lisence = ble.license ?: ""
                addedStatus = BluetoothAddListAdapter.STATUS_NOT_ADDED
            })
        }
        updateTitle()
        adapter?.setData(mergeDataList)
    }

    private fun onRowAction(model: BluetoothDeviceModel, action: Int) {
        when (action) {
            BluetoothAddListAdapter.ACTION_RETRY -> startAdd(model)
            BluetoothAddListAdapter.ACTION_CANCEL_ADD -> {
                // The row returns to not-added, so the retry action can start it again. A row
                // without bleModel skips the SDK call, but its status is still reset.
                model.bleModel?.let { addDev?.cancelAdd(it) }
                model.addedStatus = BluetoothAddListAdapter.STATUS_NOT_ADDED
                updateTitle()
                adapter?.notifyItemChanged(mergeDataList.indexOf(model))
            }
            BluetoothAddListAdapter.ACTION_EDIT -> {
                // Opens naming with the deviceId that addDeviceSuccess stored on the row.
                startActivity(Intent(this, com.torrelia.hubiotmodule.camera_device.setting.name.DeviceNamingActivity::class.java)
                    .putExtra("deviceId", model.deviceId)
                    .putExtra("device_name", model.bluetoothName)
                    .putExtra("is_not_goto_main", true))
            }
            BluetoothAddListAdapter.ACTION_OTHER_ACCOUNT -> showToast(model.otherAccount)
            BluetoothAddListAdapter.ACTION_ALREADY_LISTED -> showToast(R.string.add_already_listed)
            BluetoothAddListAdapter.ACTION_FAILED_ICON -> addUnknownErrorDialog()
        }
    }

    private fun startAdd(model: BluetoothDeviceModel) {
        // A row without bleModel cannot be added and is ignored.
        val ble = model.bleModel ?: return
        // Taking the row out of retryList first means a later retry restarts only the devices that
        // fail again after this attempt.
        retryList.remove(model)
        model.addedStatus = BluetoothAddListAdapter.STATUS_ADDING
        model.addedProgress = 0
        startTimes[model] = System.currentTimeMillis()
        updateTitle()
        adapter?.notifyItemChanged(mergeDataList.indexOf(model))
        addDev?.addDevice(ble, ssid, password, groupId, bleCallback)
    }

    /** The title counts the devices and says whether some are being added, all are added, or none started. */
    private fun updateTitle() {
        // Example: three devices with one adding gives ADDING. All three added gives ADDED. Two
        // added and one not added gives READY_TO_ADD. No devices gives READY_TO_ADD with a count
        // of 0.
        val devices = mergeDataList.filter { !it.isTitle }
        titleRow.deviceNum = devices.size
        titleRow.addedStatus = when {
            devices.any { it.addedStatus == BluetoothAddListAdapter.STATUS_ADDING } -> BluetoothAddListAdapter.STATUS_ADDING
            devices.isNotEmpty() && devices.all { it.addedStatus == BluetoothAddListAdapter.STATUS_ADDED } -> BluetoothAddListAdapter.STATUS_ADDED
            else -> BluetoothAddListAdapter.STATUS_READY_TO_ADD
        }
        adapter?.notifyItemChanged(mergeDataList.indexOf(titleRow))
    }

    /**
     * Called after the device at index stopped adding (failed or already owned); refreshes the
     * title. True when the row after it also has to be redrawn (a title row follows).
     */
    fun deviceAddFail(index: Int): Boolean {
        updateTitle()
        // Example: with rows [title, A, B] and index 2, index + 1 is 3, which is not below the
        // size 3, so the result is false.
        return index + 1 < mergeDataList.size && mergeDataList[index + 1].isTitle
    }

    fun addRetryList(model: BluetoothDeviceModel) {
        if (!retryList.contains(model)) retryList.add(model)
    }

    fun addUnknownErrorDialog() {
        // No dialog is built once the activity is finishing.
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(R.string.add_failed_tips)
            .setPositiveButton(R.string.retry_btn) { _, _ -> retryList.toList().forEach { startAdd(it) } }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun addDeviceSuccess(model: BluetoothDeviceModel, deviceId: String) {
        model.deviceId = deviceId
        model.addedStatus = BluetoothAddListAdapter.STATUS_ADDED
        model.addedProgress = 100
        model.isShowEdit = true
        updateTitle()
        adapter?.notifyItemChanged(mergeDataList.indexOf(model))
    }

    /** Gives the new device the name it advertised over Bluetooth. */
    fun saveDeviceName(deviceId: String, name: String) {
        // An empty name leaves the device as it is. The result of setDeviceName is ignored either
        // way.
        if (name.isEmpty()) return
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setDeviceName(this, name, object : IResultCallback {
            override fun onSuccess() {}
            override fun onError(errorCode: Int) {}
        })
    }

    /** Reports one add attempt: step, device, result code (200 = success) and message. */
    fun reportEvent(step: Int, deviceId: String, code: Int, msg: String) {
        // Rows are found by deviceId. An id stored on no row falls back to the current time, which
        // reports a duration of 0.
        val model = mergeDataList.firstOrNull { it.deviceId == deviceId }
        val started = model?.let { startTimes[it] } ?: System.currentTimeMillis()
        // Method and band are fixed as "bluetooth" and "2.4G". Only code 200 reports SUCCESS. The
        // message gets the step as a prefix: step 3 with "timeout" gives "3:timeout".
        AddDeviceAnalytics.reportDeviceConfig(
            deviceId, "bluetooth", "2.4G", 0, System.currentTimeMillis() - started,
            if (code == 200) "SUCCESS" else "FAIL", code.toString(), "$step:$msg"
        )
    }

    override fun onDestroy() {
        // Stops the search and releases the add object created in onCreate; the safe calls cover a
        // null addDev.
        addDev?.stopSearch()
        addDev?.release()
        super.onDestroy()
    }
}
