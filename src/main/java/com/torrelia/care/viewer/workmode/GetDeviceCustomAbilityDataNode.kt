package com.torrelia.care.viewer.workmode

import com.google.gson.annotations.SerializedName

/** Decoded answer of the device custom ability query. */
data class GetDeviceCustomAbilityDataNode(
    @SerializedName("Device") val device: GetDeviceCustomProperties? = null
)
