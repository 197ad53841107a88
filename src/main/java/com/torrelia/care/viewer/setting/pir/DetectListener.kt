/*
 * Lists what a detection screen handles: switch changes, sub-item toggles by id, taps on area,
 * duration, buzzer and group rows by position, and sensitivity as a five-level range.
 */
package com.torrelia.care.viewer.setting.pir

import com.evlevio.smarthome.viewer.constant.SensitivityFiveRange

/** What the detection settings screen does with the rows of PirDetectAdapter. */
interface DetectListener {
    fun onMotionDetectChanged(isCheckedOn: Boolean)
    fun onSubItemChanged(id: Int, checked: Boolean)
    fun onAiTraceChanged(isChecked: Boolean)
    fun onBuzzerChanged(isChecked: Boolean)
    fun onAreaClicked(position: Int)
    fun onDurationClicked(position: Int)
    fun onBuzzerSettingClicked(position: Int)
    fun onGroupClicked(position: Int)
    fun onSensitivityRangeChanged(sensitivity: SensitivityFiveRange)
}
