/*
 * Opens a device picker popup over the given list with the current device preselected, and passes
 * the picked device to the callback only when it differs from that preselection.
 */
package com.torrelia.care.viewer.aisearch.common

import android.app.Activity
import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.care.viewer.dialog.DeviceSelectPopup

object AiDeviceDialogHelper {

    fun showChooseDeviceDialog(
        activity: Activity,
        deviceList: MutableList<Device>,
        selectedDevice: Device?,
        maxShowCount: Int = 4,
        onDeviceSelected: (Device) -> Unit
    ) {
        // No popup opens with one device or none, or with no current device.
        if (deviceList.size <= 1 || selectedDevice == null) return

        val selectedIndex = deviceList.indexOfFirst { it.deviceId == selectedDevice.deviceId }
        // It also gives up if no list entry matches the current device's id.
        if (selectedIndex < 0) return

        DeviceSelectPopup(
            activity,
            deviceList,
            maxShowCount = maxShowCount,
            selectedDeviceIndex = selectedIndex,
            isNeedCheckPresetPoint = true
        ) { index, device ->
            // Only report a change when a different device was picked
            if (selectedIndex != index) {
                onDeviceSelected(device)
            }
        }.showDeviceList()
    }
}
