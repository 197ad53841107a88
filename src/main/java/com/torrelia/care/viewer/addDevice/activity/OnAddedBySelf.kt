/*
 * Marks the matching row as already listed when the device is reported as added by the current
 * account, then redraws the list.
 */
package com.torrelia.care.viewer.addDevice.activity

import com.evlevio.smarthome.viewer.bean.BLEModel
import app.log.Logger
import bluetooth.BluetoothAddListAdapter

fun BluetoothAddListActivity.onAddedBySelf(
        deviceId: String,
        ownerId: String,
        model: BLEModel?,
        callBack: AddBleCallback,
        activity: BluetoothAddListActivity
) {
    // The log is written before the null check, so a null model is logged as the text null.
    Logger.trace("BluetoothAddDevice1", "onAddedBySelf deviceId:$deviceId,ownerId:$ownerId，model:${model.toString()}")
    model?.let {
        val index = callBack.findDeviceIndex(it)
        if (index == -1) {
            return
        }
        val mergeModel = mergeDataList[index]
        if (mergeModel.addedStatus == BluetoothAddListAdapter.STATUS_NOT_ADDED) {
            return
        }
        mergeModel.addedStatus = BluetoothAddListAdapter.STATUS_ALREADY_LISTED
        // When deviceAddFail(index) returns true, the row at index and the one after it are
        // redrawn; otherwise only this row is.
        if (deviceAddFail(index)) {
            adapter?.notifyItemRangeChanged(index, 2)
        } else {
            adapter?.notifyItemChanged(index)
        }
    }
}
