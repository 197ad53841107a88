/*
 * Sealed set of PIR schedule request shapes, each keyed by a device id and carrying nothing more,
 * one time range, or a mutable list of time ranges.
 */
package com.torrelia.care.viewer.setting.pir

import com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration

sealed class PirScheduleRequest {
    class DeviceRequest(val deviceId: String) : PirScheduleRequest()
    class AlarmTimeRequest(val deviceId: String, val alarmTimeSchedule: AlarmTimeDuration) : PirScheduleRequest()

    /**
     * TimeListRequest and AlarmTimeListRequest have identical fields, so only the subtype tells a
     * receiver which one it got.
     */
    class TimeListRequest(
        val deviceId: String,
        val timeList: java.util.ArrayList<com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration>,
    ) : PirScheduleRequest()

    class AlarmTimeListRequest(
        val deviceId: String,
        val timeList: java.util.ArrayList<com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration>,
    ) : PirScheduleRequest()
}
