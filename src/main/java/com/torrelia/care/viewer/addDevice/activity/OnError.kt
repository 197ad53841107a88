/*
 * Records a failed add for the matching row. It marks the row failed, queues it for retry and
 * redraws the list. An unknown-error dialog appears only when deviceAddFail(index) returns false.
 */
package com.torrelia.care.viewer.addDevice.activity

import com.evlevio.smarthome.viewer.bean.BLEModel
import app.log.Logger
import bluetooth.BluetoothAddListAdapter

fun BluetoothAddListActivity.onError(
    callBack: AddBleCallback,
    activity: BluetoothAddListActivity,
    errorMsg: String?,
    model: BLEModel?
) {
    Logger.trace("BluetoothAddDevice1", "onError:$errorMsg，model:${model.toString()}")
    model?.let {
        val index = callBack.findDeviceIndex(it)
        // Unlike the sibling handlers, the index is also checked against the list size, so a stale
        // index returns early instead of throwing.
        if (index < 0 || index >= mergeDataList.size) {
            return
        }
        val mergeModel = mergeDataList[index]
        if (mergeModel.addedStatus == BluetoothAddListAdapter.STATUS_NOT_ADDED) {
            return
        }
        mergeModel.addedStatus = BluetoothAddListAdapter.STATUS_ADD_FAILED
        addRetryList(mergeModel)
        if (deviceAddFail(index)) {
            adapter?.notifyItemRangeChanged(index, 2)
        } else {
            adapter?.notifyItemChanged(index)
            addUnknownErrorDialog()
        }
    }
}
