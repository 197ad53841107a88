package com.torrelia.hubiotmodule.nvrDevice.model

/** A camera found for pairing with an NVR channel (0 = no channel yet), with its login if needed. */
data class ChannelPairBean(
    var deviceID: String = "",
    var devIp: String = "",
    var channelID: Int = 0,
    var isNeedAuth: Boolean = false,
    var userName: String = "",
    var passwd: String = ""
)
