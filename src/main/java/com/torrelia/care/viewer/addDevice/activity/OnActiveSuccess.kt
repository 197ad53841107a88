/*
 * Handles a successful activation for one scanned BLE entry. It finds the matching row, skips rows
 * still marked not added, reports the event, saves ssid and password to the file_common
 * preferences, and records the device as added with its Bluetooth name.
 */
package com.torrelia.care.viewer.addDevice.activity

import app.util2.SharedPrefsHelper
import com.evlevio.smarthome.viewer.bean.BLEModel
import bluetooth.BluetoothAddListAdapter

fun BluetoothAddListActivity.onActiveSuccess(
    callBack: AddBleCallback,
    activity: BluetoothAddListActivity,
    model: BLEModel?,
    deviceId: String
) {
    model?.let {
        // The callback does the lookup; -1 means the model has no row, so nothing is reported or
        // saved.
        val index = callBack.findDeviceIndex(it)
        if (index == -1) {
            return
        }
        val mergeModel = mergeDataList[index]
        if (mergeModel.addedStatus == BluetoothAddListAdapter.STATUS_NOT_ADDED) {
            return
        }

        reportEvent(1, deviceId, 200, "onActiveSuccess")
        val prefs = SharedPrefsHelper.getPrefs(activity, "file_common")
        prefs.saveWifiInfo(ssid, password)
        addDeviceSuccess(mergeModel, deviceId)
        saveDeviceName(deviceId, mergeModel.bluetoothName)
    }
}
