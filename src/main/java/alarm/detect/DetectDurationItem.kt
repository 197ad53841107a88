/*
 * Mutable row model pairing display text, selection and click flags with an AlarmTimeDuration that
 * defaults to a fresh instance.
 */
package alarm.detect

import com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration

data class DetectDurationItem(
    var title: String,
    var desc: String,
    var isSelect: Boolean,
    var hasChangeBtn: Boolean,
    var clickItemType: Int,
    var alarmTimeDuration: AlarmTimeDuration = AlarmTimeDuration()
)
