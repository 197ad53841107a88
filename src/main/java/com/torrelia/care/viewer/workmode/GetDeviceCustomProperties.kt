package com.torrelia.care.viewer.workmode

import com.google.gson.annotations.SerializedName

/** The "Device" properties node of a device's custom ability. */
data class GetDeviceCustomProperties(
    @SerializedName("WorkMode") val workMode: WorkModePropertyPayload? = null
)
