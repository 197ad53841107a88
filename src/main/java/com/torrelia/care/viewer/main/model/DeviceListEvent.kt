/*
 * Declares the UI events the device list can send.
 */
package com.torrelia.care.viewer.main.model

sealed class DeviceListEvent {

    data object RefreshDeviceList : DeviceListEvent()
}
