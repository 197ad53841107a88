package com.torrelia.framwork.bean

import java.io.Serializable

/**
 * A gateway or one of its IoT sub-devices in the gateway lists. Two beans are equal when they
 * name the same sub-device (gateway id, IoT type and IoT id), so cached state can be found again.
 */
class GatewayDeviceBean : Serializable {
    var deviceId: String? = null
    var deviceName: String? = null
    var groupID: String? = null
    var deviceType: Int = 0
    var deviceStatus: Boolean = false
    var runningStatus: Int = 0
    var hubIotType: Int = 0
    var hubIotId: Long = 0
    var powerLevel: Int = 0
    var childDeviceCount: Int = 0

    override fun equals(other: Any?): Boolean =
        other is GatewayDeviceBean && other.deviceId == deviceId && other.hubIotType == hubIotType && other.hubIotId == hubIotId

    override fun hashCode(): Int = (deviceId?.hashCode() ?: 0) * 31 * 31 + hubIotType * 31 + hubIotId.hashCode()
}
