/*
 * View events that name a room or a device, delivered through the shared event flow.
 */
package com.torrelia.hubiotmodule.camera_device.viewModel

sealed class ViewEvent {
     class RoomEvent(val roomName: String?) : ViewEvent()
     class DeviceEvent(val deviceId: String?) : ViewEvent()
}
