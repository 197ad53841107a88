package com.torrelia.care.viewer.lightmode

import com.google.gson.annotations.SerializedName

/** Decoded answer of the device custom ability query, light mode part. */
data class GetDeviceCustomAbilityDataNodeLight(
    @SerializedName("Device") val device: Device? = null
) {
    data class Device(
        @SerializedName("LightMode") val lightMode: LightModePropertyPayload? = null
    )
}
