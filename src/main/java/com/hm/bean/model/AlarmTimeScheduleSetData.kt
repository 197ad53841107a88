package com.hm.bean.model

import com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration
import com.google.gson.annotations.SerializedName
import com.hm.bean.BaseRequestSetData

/** A set command that writes a schedule list under the given key, e.g. "Schedule". */
class AlarmTimeScheduleSetData(
    @SerializedName("Key") val key: String,
    @SerializedName("Value") val value: List<AlarmTimeDuration>,
) : BaseRequestSetData()
