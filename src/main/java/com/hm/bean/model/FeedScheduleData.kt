package com.hm.bean.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One feeding plan: portions given at startTime (second of day) on the week days in week (bit 0 Monday). */
data class FeedScheduleData(
    @SerializedName("OpenFlag") var openFlag: String = "1",
    @SerializedName("Week") var week: String = "127",
    @SerializedName("StartTime") var startTime: Int = 0,
    @SerializedName("FeedVolume") var feedVolume: Int = 1
) : Serializable
