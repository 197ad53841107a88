package com.hm.bean.model

import com.google.gson.annotations.SerializedName

/** The feeder module's feeding schedule. */
data class FeedTimeBussData(
    @SerializedName("Schedule") val feedSchedule: List<FeedScheduleData> = emptyList(),
)
