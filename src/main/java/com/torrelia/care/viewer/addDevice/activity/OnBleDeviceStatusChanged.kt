/*
 * Turns each binding stage reported for a BLE device into a progress percentage on its row, then
 * redraws that row.
 */
package com.torrelia.care.viewer.addDevice.activity

import com.evlevio.smarthome.viewer.bean.BLEModel
import com.evlevio.smarthome.viewer.constant.BleDeviceStatus
import bluetooth.BluetoothAddListAdapter

fun BluetoothAddListActivity.onBleDeviceStatusChanged(
    callBack: AddBleCallback,
    activity: BluetoothAddListActivity,
    model: BLEModel?
) {
    model?.let {
        val index = callBack.findDeviceIndex(it)
        if (index == -1) {
            return
        }
        val mergeModel = mergeDataList[index]
        if (mergeModel.addedStatus == BluetoothAddListAdapter.STATUS_NOT_ADDED) {
            return
        }

        // Stages rise from 10 to 100; for example, CONNECTED_BLE gives 50. Any status not listed
        // here, failures included, sets progress back to 0.
        val progress = when (model.status) {
            BleDeviceStatus.CREATE_BIND_CODE -> 10
            BleDeviceStatus.READY_CONNECT_BLE -> 30
            BleDeviceStatus.CONNECTED_BLE -> 50
            BleDeviceStatus.WRITE_DATA_SUCCESS -> 70
            BleDeviceStatus.SUCCESS -> 100
            else -> 0
        }

        // The progress is stored before notifyItemChanged so that the redraw shows the new value.
        mergeModel.addedProgress = progress
        adapter?.notifyItemChanged(index)
    }
}
