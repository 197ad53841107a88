package com.torrelia.care.viewer.workmode

import com.google.gson.annotations.SerializedName

/** Request for a device's custom ability; dataType names the node asked for, e.g. "Device". */
data class GetDeviceCustomAbilityReq(
    @SerializedName("DeviceId") val deviceId: String,
    @SerializedName("DataType") val dataType: String
)
