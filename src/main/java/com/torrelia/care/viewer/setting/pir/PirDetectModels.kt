package com.torrelia.care.viewer.setting.pir

import com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration
import com.evlevio.smarthome.viewer.bean.buss.DetectArea
import com.google.gson.annotations.SerializedName

/**
 * The PIR module's settings as the device reports them in its buss JSON.
 */
class PirDetectBuss {
    @SerializedName("Status")
    var status: Int = 0

    @SerializedName("Sensitive")
    var sensitive: Int = 0

    @SerializedName("Trace")
    var trace: Int = 0

    @SerializedName("Interval")
    var interval: Int = 15

    @SerializedName("ReletEvent")
    var reletEvent: MutableList<ReletEvent> = mutableListOf()

    @SerializedName("Schedule")
    var schedule: MutableList<AlarmTimeDuration> = ArrayList()

    @SerializedName("DetectAreaList")
    var detectAreaList: MutableList<DetectArea> = ArrayList()

    /** Puts the all-day entry, when there is one, first in the schedule. */
    fun resetAllDay() {
        val index = schedule.indexOfFirst { it.isAllDay }
        if (index > 0) schedule.add(0, schedule.removeAt(index))
    }
}

/** An event the PIR trigger is linked to, on or off. */
class ReletEvent(
    @SerializedName("EventID") val eventID: Int = 0,
    @SerializedName("OpenFlag") var openFlag: Int = 0,
)

/** What the device does when the PIR triggers: the module type acted on and its output. */
class IotAction(
    @SerializedName("AIIoTType") val aiIoTType: Int,
    @SerializedName("Output") val output: Any?,
)

/** Buzzer output of a PIR action; ctrlType 1 sounds it. */
class PIRBuzzerOutput(
    @SerializedName("CtrlType") val ctrlType: Int = 0,
    @SerializedName("LoopCnt") val loopCnt: Int = 0,
    @SerializedName("SoundName") val soundName: String = "",
)

/** Alarm lamp output of a PIR action; ctrlType 1 lights it. */
class PIRAlarmLampOutput(
    @SerializedName("CtrlType") val ctrlType: Int = 0,
    @SerializedName("Duration") val duration: Int = 0,
)
