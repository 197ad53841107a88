package com.torrelia.care.viewer.lightmode

import com.google.gson.annotations.SerializedName

/** Request that sets a device's light mode properties. */
data class SetDeviceCustomAbilityLightBody(
    @SerializedName("DeviceId") val deviceId: String,
    @SerializedName("Device") val device: LightModePropertyPayload
)
