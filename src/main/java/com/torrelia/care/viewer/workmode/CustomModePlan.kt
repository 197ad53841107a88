package com.torrelia.care.viewer.workmode

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One period of a custom mode: active week days (bit 0 Monday), start/end second of day, mode run. */
data class CustomModePlan(
    @SerializedName("OpenFlag") val openFlag: String = "1",
    @SerializedName("Week") val week: String = "127",
    @SerializedName("StartTime") val startTime: Int = 0,
    @SerializedName("EndTime") val endTime: Int = 86399,
    @SerializedName("ExecMode") val execMode: Int = 0
) : Serializable
