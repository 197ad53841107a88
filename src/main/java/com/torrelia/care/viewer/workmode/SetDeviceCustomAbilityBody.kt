package com.torrelia.care.viewer.workmode

import com.google.gson.annotations.SerializedName

/** Request that sets a device's custom ability properties. */
data class SetDeviceCustomAbilityBody(
    @SerializedName("DeviceId") val deviceId: String,
    @SerializedName("Device") val properties: GetDeviceCustomProperties
)
