package com.torrelia.care.viewer.workmode

import com.google.gson.annotations.SerializedName

/** Decoded answer of the product custom ability query. */
data class ProductCustomDeviceConfig(
    @SerializedName("DeviceConfig") val deviceConfig: ProductCustomAbilityRoot? = null
)
