/*
 * Declares the outcomes of loading devices and choosing a device.
 */
package com.torrelia.care.viewer.main.model

sealed class DeviceListResult {
    class DevicesLoaded(val deviceList: List<Any>) : DeviceListResult()
    class DeviceSelected(val deviceId: String) : DeviceListResult()
}
