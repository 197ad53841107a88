/*
 * Sealed states for the playback device picker: loading, the list of main devices, a chosen device
 * id, or a chosen channel index.
 */
package com.torrelia.care.viewer.main.playBack

import com.evlevio.smarthome.viewer.bean.Device

sealed class PlayBackDeviceState {
    object Loading : PlayBackDeviceState()
    class MainDevicesLoaded(val mainDeviceList: List<Device>) : PlayBackDeviceState()
    class DeviceIdSelected(val deviceId: String) : PlayBackDeviceState()
    class ChannelSelected(val channelIndex: Int) : PlayBackDeviceState()
}
