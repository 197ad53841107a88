/*
 * Sealed set of results for PIR alarm settings: one case carries the enabled flag with module
 * data, and three cases carry a code, a message and a list of time ranges whose elements may be
 * null.
 */
package com.torrelia.care.viewer.setting.pir

import com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration
import com.hm.bean.model.PirAlarmModuleData

sealed class PirAlarmResult {
    class ModuleDataResult(val enabled: Boolean, val moduleData: PirAlarmModuleData) : PirAlarmResult()

    /**
     * The message is private, so a receiver can read only the code and the time list from these
     * cases.
     */
    class TimedAlarmSuccess(
        val code: Int,
        private val msg: String,
        val timeList: List<AlarmTimeDuration?>
    ) : PirAlarmResult()

    class TimedAlarmError(
        val code: Int,
        private val msg: String,
        val timeList: List<AlarmTimeDuration?>
    ) : PirAlarmResult()

    class TimedAlarmRefresh(
        val code: Int,
        private val msg: String,
        val timeList: List<AlarmTimeDuration?>
    ) : PirAlarmResult()
}
