/*
 * Builds the rows of the motion-detection settings screen from a PirSettingManager, reading each
 * value once, so the list reflects its state at call time. The master switch always comes first.
 * Every other row is added only when detection is enabled and its own capability or state check
 * passes. Rows are told apart by the type code PirDetectAdapter switches on, and they appear in
 * the order they are added here.
 */
package com.torrelia.care.viewer.setting.pir

import com.evlevio.smarthome.viewer.constant.SensitivityFiveRange
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import detect.DetectItem
import detect.DetectSubItem

fun buildPirDetectItems(detectHelper: PirSettingManager): List<DetectItem> {
    val items = mutableListOf<DetectItem>()

    // With detection off, the result is just this one switch row.
    val isEnabled = detectHelper.isEnabled
    // The type 0 switch is checked from isEnabled, and the adapter's check handler reports changes
    // to it.
    items.add(
        DetectItem(
            title = HmBaseApplication.getInstance().getString(R.string.alarm_motion_detect_label),
            desc = null,
            value = null,
            checked = isEnabled,
            type = 0
        )
    )

    if (isEnabled) {
        // Each available event becomes a sub item whose id is its event number, in the fixed order
        // below; the adapter reports that id back when it is toggled.
        val detectSubItems = mutableListOf<DetectSubItem>()

        if (detectHelper.hasEvent100001) {
            val title = HmBaseApplication.getInstance().getString(R.string.humanoid_alarm)
            val checked = detectHelper.isEvent100001Open
            detectSubItems.add(DetectSubItem(title, R.drawable.event_ic_human, checked, 100001))
        }
        if (detectHelper.hasEvent108300) {
            val title = HmBaseApplication.getInstance().getString(R.string.vehicle_detection)
            val checked = detectHelper.isEvent108300Open
            detectSubItems.add(DetectSubItem(title, R.mipmap.event_service_ic_car, checked, 108300))
        }
        if (detectHelper.hasEvent102900) {
            val title = HmBaseApplication.getInstance().getString(R.string.pet_identification)
            val checked = detectHelper.isEvent102900Open
            detectSubItems.add(DetectSubItem(title, R.mipmap.pet_detected, checked, 102900))
        }
        if (detectHelper.hasEvent108600) {
            val title = HmBaseApplication.getInstance().getString(R.string.non_motor_vehicle_detection)
            val checked = detectHelper.isEvent108600Open
            detectSubItems.add(DetectSubItem(title, R.drawable.event_ic_normotor, checked, 108600))
        }
        if (detectHelper.hasEvent100000) {
            val title = HmBaseApplication.getInstance().getString(R.string.set_pir_event_motion)
            val checked = detectHelper.isEvent100000Open
            detectSubItems.add(DetectSubItem(title, R.drawable.event_ic_othermotion, checked, 100000))
        }

        // The grouping row of type 1 is added only if at least one event is available, so no empty
        // group is shown.
        if (detectSubItems.isNotEmpty()) {
            items.add(
                DetectItem(
                    title = HmBaseApplication.getInstance().getString(R.string.detect_service_type_title),
                    desc = null,
                    value = null,
                    checked = false,
                    type = 1,
                    subItems = detectSubItems
                )
            )
        }

        // The sensitivity row of type 10 is skipped when the level is UNKNOWN; otherwise it starts
        // from the level's int value.
        if (detectHelper.sensitivity != SensitivityFiveRange.UNKNOWN) {
            val title = HmBaseApplication.getInstance().getString(R.string.alarm_sensitivity_label)
            val sensitivityValue = detectHelper.sensitivity.intValue()
            items.add(
                DetectItem(
                    title = title,
                    desc = null,
                    value = null,
                    checked = false,
                    type = 10,
                    sensitivityValue = sensitivityValue
                )
            )
        }

        val durationTitle = HmBaseApplication.getInstance().getString(R.string.detect_duration)
        val durationDesc = HmBaseApplication.getInstance().getString(R.string.detect_duration_desc)
        // The duration row of type 3 is always present when detection is enabled. Its value reads
        // all day or custom period, depending on isAllDayOpen.
        val durationValue = if (detectHelper.isAllDayOpen()) {
            HmBaseApplication.getInstance().getString(R.string.all_day)
        } else{
            HmBaseApplication.getInstance().getString(R.string.setting_custom_period)
        }
        items.add(
            DetectItem(
                title = durationTitle,
                desc = durationDesc,
                value = durationValue,
                checked = false,
                type = 3
            )
        )

        // The area row of type 4 appears only once isReady is true.
        if (detectHelper.isReady) {
            val areaTitle = HmBaseApplication.getInstance().getString(R.string.alarm_detection_area_label)
            val areaDesc = HmBaseApplication.getInstance().getString(R.string.detect_area_desc)
            items.add(
                DetectItem(
                    title = areaTitle,
                    desc = areaDesc,
                    value = null,
                    checked = false,
                    type = 4
                )
            )
        }

        if (detectHelper.hasBuzzerAction) {
            val buzzerState: String = if (detectHelper.isBuzzerOn) {
                HmBaseApplication.getInstance().getString(R.string.scenes_peripherals_open)
            } else {
                HmBaseApplication.getInstance().getString(R.string.off_label)
            }
            val title = HmBaseApplication.getInstance().getString(R.string.motion_detection_buzzer_label)
            val checked = detectHelper.isBuzzerOn
            // The buzzer switch row of type 12 uses iconType 1 and starts collapsed when the
            // buzzer is off.
            items.add(
                DetectItem(
                    title = title,
                    desc = null,
                    value = null,
                    checked = checked,
                    type = 12,
                    iconType = 1,
                    initialCollapsed = !detectHelper.isBuzzerOn
                )
            )

            // The ringtone row of type 13 and the loop row of type 14, whose description is
            // loopCount as text, appear only when the buzzer is on and the device reports ringtone
            // ability for deviceId.
            if (detectHelper.isBuzzerOn) {
                if (DeviceAbilityTools.isRingToneSetAbility(detectHelper.deviceId)) {
                    items.add(
                        DetectItem(
                            title = HmBaseApplication.getInstance().getString(R.string.alarm_settings_voice),
                            desc = HmBaseApplication.getInstance().getString(R.string.default_text),
                            value = null,
                            checked = false,
                            type = 13,
                            iconType = 2,
                            initialCollapsed = false
                        )
                    )
                    items.add(
                        DetectItem(
                            title = HmBaseApplication.getInstance().getString(R.string.alarm_settings_cycle),
                            desc = detectHelper.loopCount.toString(),
                            value = null,
                            checked = false,
                            type = 14,
                            iconType = 3
                        )
                    )
                }
            }
        }

        // The trace row of type 6 is checked according to isTrace.
        if (detectHelper.hasTrace) {
            items.add(
                DetectItem(
                    title = HmBaseApplication.getInstance().getString(R.string.ai_trace),
                    desc = HmBaseApplication.getInstance().getString(R.string.ai_trace_desc),
                    value = null,
                    checked = detectHelper.isTrace,
                    type = 6
                )
            )
        }
    }

    // For example, detection enabled with one event, known sensitivity, not ready, no buzzer and
    // no trace gives types 0, 1, 10 and 3, in that order.
    return items
}
