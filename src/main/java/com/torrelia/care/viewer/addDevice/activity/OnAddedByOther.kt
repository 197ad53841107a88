/*
 * Handles a device already bound by another account. After finding the matching row and skipping
 * rows still not added, it asks the SDK to refresh that user's vCard. VCardRefreshCallback later
 * sets the row's status.
 */
package com.torrelia.care.viewer.addDevice.activity

import com.evlevio.smarthome.viewer.bean.BLEModel
import com.hm.HmSdk
import bluetooth.BluetoothAddListAdapter
import app.account.prompt.AccountPromptHelper

fun BluetoothAddListActivity.onAddedByOther(
    callBack: AddBleCallback,
    activity: BluetoothAddListActivity,
    model: BLEModel?,
    userId: String,
    deviceId: String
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

        val accountPromptHelper = AccountPromptHelper.getInstance()
        // The list element itself is handed over, so the callback can find the row again with
        // indexOf.
        HmSdk.getInstance().userInstance.refreshUserVCardInfo(userId, VCardRefreshCallback(accountPromptHelper, activity, deviceId, userId, mergeModel))
    }
}
