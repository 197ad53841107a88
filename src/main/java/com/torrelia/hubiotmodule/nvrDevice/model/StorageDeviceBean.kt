package com.torrelia.hubiotmodule.nvrDevice.model

/** A storage device or storage mode choice of an NVR; isSelect marks the chosen one. */
data class StorageDeviceBean(
    var storageDeviceName: String = "",
    var subTitle: String = "",
    var mode: Int = 0,
    var isSelect: Boolean = false
)
