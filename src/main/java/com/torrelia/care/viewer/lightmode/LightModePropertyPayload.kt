package com.torrelia.care.viewer.lightmode

import com.google.gson.annotations.SerializedName

/** The device's light mode properties; a null custom config is left out. */
data class LightModePropertyPayload(
    @SerializedName("LightMode") val mode: String? = null,
    @SerializedName("LightAutoModel") val customModeConfig: String? = null
)
