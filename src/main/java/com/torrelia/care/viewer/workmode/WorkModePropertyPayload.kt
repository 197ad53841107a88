package com.torrelia.care.viewer.workmode

import com.google.gson.annotations.SerializedName

/** The device's work mode properties as sent and read; a null field is left out (not supported). */
data class WorkModePropertyPayload(
    @SerializedName("WorkMode") val workMode: String? = null,
    @SerializedName("AovAutoSwitchPower") val aovAutoSwitchPower: String? = null,
    @SerializedName("AovCaptureFrameRate") val aovFrameRate: String? = null,
    @SerializedName("LongPowerAutoSwitchPower") val longAutoSwitchPower: String? = null,
    @SerializedName("CustomModeConfig") val customModeConfig: String? = null
) {
    val mode: String? get() = workMode
    val aovCaptureFrameRate: String? get() = aovFrameRate
    val longPowerAutoSwitchPower: String? get() = longAutoSwitchPower
}
