package com.torrelia.care.viewer.setting.pir

import com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration

/**
 * Schedule request variants, each carrying the device ID did.
 */
sealed class PirScheduleRequest {
    class DeviceRequest(val did: String) : PirScheduleRequest()
    /**
     * Carries a single time range, unlike the list variants below.
     */
    class AlarmTimeRequest(val did: String, val alarmTimeSchedule: AlarmTimeDuration) : PirScheduleRequest()

    class TimeListRequest(
        val did: String,
        val timeList: java.util.ArrayList<com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration>,
    ) : PirScheduleRequest()

    class AlarmTimeListRequest(
        val did: String,
        val alarmTimeSchedule: java.util.ArrayList<com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration>,
    ) : PirScheduleRequest()
}
