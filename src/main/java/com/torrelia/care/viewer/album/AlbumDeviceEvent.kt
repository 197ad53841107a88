/*
 * Sealed set of device connection events, each carrying the id of the device it concerns.
 */
package com.torrelia.care.viewer.album

sealed class AlbumDeviceEvent {
    class Connected(val deviceId : String) : AlbumDeviceEvent()
    class Disconnected(val deviceId : String) : AlbumDeviceEvent()
    class Reconnecting(val deviceId : String) : AlbumDeviceEvent()
    class Failed(val deviceId : String) : AlbumDeviceEvent()
}
