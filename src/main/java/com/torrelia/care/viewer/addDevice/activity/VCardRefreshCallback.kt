/*
 * Turns the result of a vCard refresh for the user who bound the device into a row status. Both
 * outcomes follow one path. First they build a display text for that account. A non-empty text
 * sets STATUS_ADDED_OTHER_ACCOUNT and stores the text, while an empty one sets STATUS_ADD_FAILED.
 * Then the row is found in the activity's mergeDataList and redrawn. The model is the element
 * taken from that list, so it already holds the new status before the redraw.
 */
package com.torrelia.care.viewer.addDevice.activity

import app.account.prompt.AccountPromptHelper
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback
import com.hm.HmSdk
import com.torrelia.care.viewer.addDevice.modle.BluetoothDeviceModel
import bluetooth.BluetoothAddListAdapter

/**
 * 刷新VCard用户信息回调
 *
 * @param accountPromptHelper 帐号提示辅助工具
 * @param activity 添加设备Activity
 * @param deviceId 设备ID
 * @param userId 其他用户帐号ID
 * @param model Ble设备信息模型
 */
class VCardRefreshCallback(
        private val accountPromptHelper: AccountPromptHelper,
        private val activity: BluetoothAddListActivity,
        private val deviceId: String,
        private val userId: String,
        private val model: BluetoothDeviceModel
) : IRefreshVcardCallback {

    override fun onError(errorCode: Int) {
        // On a failed refresh, it falls back to the vCard that getShareUserVCardInfo returns for
        // userId, so a display text may still come out of it.
        val userVCardBean = HmSdk.getInstance().userInstance.getShareUserVCardInfo(userId)
        val otherAccount = accountPromptHelper.getAccountDisplayText(activity, userVCardBean)
        ZJLog.d("BluetoothAddDevice1", "onAddedByOther2 deviceId:$deviceId  userId:$userId  otherAccount:$otherAccount")
        if (otherAccount.isNotEmpty()) {
            model.addedStatus = BluetoothAddListAdapter.STATUS_ADDED_OTHER_ACCOUNT
            model.otherAccount = otherAccount
        } else {
            model.addedStatus = BluetoothAddListAdapter.STATUS_ADD_FAILED
        }
        // The row is looked up again because the list may have changed while the refresh ran. If
        // the row is gone, nothing is redrawn, though the model still holds the new status.
        val index = activity.mergeDataList.indexOf(model)
        if (index < 0) return
        if (activity.deviceAddFail(index)) {
            activity.adapter?.notifyItemRangeChanged(index, 2)
        } else {
            activity.adapter?.notifyItemChanged(index)
        }
    }

    /**
     * On success, the fresh vCard is used directly.
     */
    override fun onGetUserVcardInfo(userVCardBean: UserVCardBean) {
        val otherAccount = accountPromptHelper.getAccountDisplayText(activity, userVCardBean)
        ZJLog.d("BluetoothAddDevice1", "onAddedByOther1 deviceId:$deviceId  userId:$userId  otherAccount:$otherAccount")
        if (otherAccount.isNotEmpty()) {
            model.addedStatus = BluetoothAddListAdapter.STATUS_ADDED_OTHER_ACCOUNT
            model.otherAccount = otherAccount
        } else {
            model.addedStatus = BluetoothAddListAdapter.STATUS_ADD_FAILED
        }
        val index = activity.mergeDataList.indexOf(model)
        if (index < 0) return
        // Same redraw rule as on error: two rows starting at index when deviceAddFail returns
        // true, otherwise only this row.
        if (activity.deviceAddFail(index)) {
            activity.adapter?.notifyItemRangeChanged(index, 2)
        } else {
            activity.adapter?.notifyItemChanged(index)
        }
    }
}
