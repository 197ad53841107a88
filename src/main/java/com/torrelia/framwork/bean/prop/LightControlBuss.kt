package com.torrelia.framwork.bean.prop

import com.google.gson.annotations.SerializedName

/**
 * The light's business state as stored on the device: the current mode ("0" = manual values),
 * the manual brightness and colour temperature, and the saved modes.
 */
data class LightControlBuss(
    @SerializedName("CurModeId") var curModeId: String = "0",
    @SerializedName("Brightness") var brightness: String = "",
    @SerializedName("ColorTemperature") var colorTemperature: String = "",
    @SerializedName("ModeList") var modeList: MutableList<Mode> = mutableListOf()
) {
    data class Mode(
        @SerializedName("ModeId") var modeId: String = "",
        @SerializedName("Name") var name: String = "",
        @SerializedName("Brightness") var brightness: String = "",
        @SerializedName("ColorTemperature") var colorTemperature: String = ""
    )
}
