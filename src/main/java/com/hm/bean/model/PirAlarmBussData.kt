package com.hm.bean.model

import com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration
import com.google.gson.annotations.SerializedName

/** The PIR module's alarm schedule: the time periods in which it raises alarms. */
data class PirAlarmBussData(
    @SerializedName("Schedule") val alarmTimeSchedule: ArrayList<AlarmTimeDuration> = ArrayList(),
) {
    /** The schedule with [time] added at the end (a new list; this one is unchanged). */
    fun addAlarmTimeSchedule(time: AlarmTimeDuration): ArrayList<AlarmTimeDuration> =
        ArrayList(alarmTimeSchedule).apply { add(time) }
}
