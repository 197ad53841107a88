/*
 * Rebuilds the view model's device list from a main device list, sorts it, and announces the
 * result as a DeviceListLoaded action.
 */
package com.torrelia.care.viewer.main.playBack

import app.util2.CommonUtils
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools

// Keeps only devices that are not gateways, NVRs or AI boxes and that support cloud storage.
internal fun PlayBackViewModel.loadPlayBackDeviceList(mainDeviceList: List<Device>) {
    // Works on a copy, so the caller's list is never changed, and removes through the iterator so
    // that iteration stays valid.
    val list = ArrayList(mainDeviceList)
    val it = list.listIterator()
    while (it.hasNext()) {
        val device = it.next()
        // The type check uses a new SDK device instance looked up by id, not the Device bean
        // itself.
        val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
        if (deviceInfo.deviceType == DeviceTypeEnum.GATEWAY ||
            deviceInfo.deviceType == DeviceTypeEnum.NVR ||
            deviceInfo.deviceType == DeviceTypeEnum.AI_BOX
        ) {
            it.remove()
        } else if (!DeviceAbilityTools.isSupportCloud(device.deviceId)) {
            it.remove()
        }
    }
    CommonUtils.sortDevices(list)
    // The list is cleared and refilled in place, so the action carries the same list object that a
    // later reload will clear again.
    getDeviceList().clear()
    getDeviceList().addAll(list)
    sendAction(PlayBackAction.DeviceListLoaded(getDeviceList()))
}
