package com.torrelia.framwork.network.model

/** Whether one of the user's devices can use a package: "supported", "not_supported", ... */
data class PackageSupportDeviceInfo(
    val did: String = "",
    val deviceName: String = "",
    val supportState: String = ""
)
