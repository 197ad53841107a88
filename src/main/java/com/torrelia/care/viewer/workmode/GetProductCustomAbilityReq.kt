package com.torrelia.care.viewer.workmode

import com.google.gson.annotations.SerializedName

/** Request for the custom ability of the product a device belongs to. */
data class GetProductCustomAbilityReq(
    @SerializedName("DeviceId") val deviceId: String
)
