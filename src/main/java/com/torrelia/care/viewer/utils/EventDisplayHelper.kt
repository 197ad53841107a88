/*
 * Turns event records into display names, descriptions and icons, and builds the list of event
 * types for a filter menu. resolveEventDisplay first picks an icon from the event's AI IoT type,
 * or from its event id when no type matches. It then hands the bean to applyEventIdDisplay, which
 * resets the name and description from a per-id table and passes title and content through
 * stringOrDefault. When an image URL is present, resolveEventDisplay finally lays the nonblank
 * original title and content over that result. getDefaultEventTypes produces type codes, adding AI
 * box codes when MainViewModel's device list holds an AI box, and buildSelectTypeList turns such
 * codes into menu beans, merging paired codes.
 */
package com.torrelia.care.viewer.utils

import android.content.res.Resources
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.hm.base.HmBaseApplication
import com.hm.base.utils.ex.resIdOrDefault
import com.hm.base.utils.ex.stringOrDefault
import com.torrelia.care.modelBean.MenuSelectTypeBean
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.model.MainViewModel

/**
 * Holds no state of its own, so its methods can be called in any order; the EventBean passed in is
 * changed in place and the same instance is returned.
 */
object EventDisplayHelper {

    /**
     * Sets icon, name and description on the given event and returns that same bean. For example,
     * with ioTType pet, eventId 102901, a nonblank image URL and a blank title, the icon becomes
     * ai_ic_pet here. applyEventIdDisplay then passes that icon to resIdOrDefault and sets the pet
     * lingering name and description. The blank title leaves the table name in place.
     */
    fun resolveEventDisplay(event: EventBean, resources: Resources?): EventBean {
        // A null Resources falls back to the application instance's resources, so callers without
        // a Context can still get localized strings.
        val res = resources ?: HmBaseApplication.getInstance().resources
        // Captured before any field is changed, so the closing step can lay the service's own text
        // over whatever the id table produced.
        val serviceTitle = event.title
        val serviceDesc = event.content
        // Only the image URL decides whether service text wins at the end; a URL made only of
        // whitespace counts as absent.
        val usePayload = !event.imageUrl.isBlank()
        // applyEventIdDisplay starts by resetting eventName and eventDesc, so the values set in
        // these two blocks are replaced. Only the icon chosen in this method carries through to
        // the result.
        event.eventDesc = if (usePayload) {
            event.content.ifBlank { res.getString(R.string.eid_defult) }
        } else {
            event.content
        }
        event.eventName = if (usePayload) {
            event.title.ifBlank { res.getString(R.string.alarm_motion_detect_label) }
        } else {
            event.title
        }
        // Motion detection is the starting icon. applyEventIdDisplay keeps it for ids whose case
        // assigns no icon, such as 100017 or unmatched ids. For the pet, child, senior and kitchen
        // ids, it passes this icon into resIdOrDefault.
        event.eventIcon = R.mipmap.message_motion_detection
        // A matching AI IoT type takes precedence over the event id. For instance, ioTType kitchen
        // with eventId 102900 keeps the kitchen icon here, and the id fallback below never runs.
        when (event.ioTType) {
            AIIoTTypeEnum.AIIOT_TYPE_OLD_MAN.intValue() -> event.eventIcon = R.mipmap.ai_ic_oldman
            AIIoTTypeEnum.AIIOT_TYPE_PET.intValue() -> event.eventIcon = R.mipmap.ai_ic_pet
            AIIoTTypeEnum.AIIOT_TYPE_KITCHEN.intValue() -> event.eventIcon = R.mipmap.ai_ic_kitchen
            AIIoTTypeEnum.AIIOT_TYPE_THRESHOLD.intValue() -> event.eventIcon = R.mipmap.ai_ic_gate
            AIIoTTypeEnum.AIIOT_TYPE_CHILD.intValue() -> event.eventIcon = R.mipmap.child_detection_ic
            // Besides the car icon, this branch also sets name and description, but those two are
            // reset again by applyEventIdDisplay.
            AIIoTTypeEnum.AIIOT_TYPE_VEHICLE_DETECTOR.intValue() -> {
                event.eventIcon = R.mipmap.event_service_ic_car
                event.eventDesc = event.content ?: res.getString(R.string.car_coming)
                event.eventName = event.title ?: res.getString(R.string.vehicle_detection)
            }
            else -> when (event.eventId) {
                102900 -> event.eventIcon = R.mipmap.ai_ic_pet
                108300 -> event.eventIcon = R.mipmap.event_service_ic_car
                109600 -> event.eventIcon = R.mipmap.child_detection_ic
                109700 -> event.eventIcon = R.mipmap.old_man_detection_ic
                109800 -> event.eventIcon = R.mipmap.ai_ic_gate
            }
        }
        // The id table is applied first and the payload overlay second, so with an image URL a
        // nonblank service title or content beats both the table and the stringOrDefault step.
        return applyEventIdDisplay(event, res).apply {
            if (usePayload) {
                if (serviceTitle.isNotBlank()) {
                    setEventName(serviceTitle)
                }
                if (serviceDesc.isNotBlank()) {
                    setEventDesc(serviceDesc)
                }
            }
        }
    }

    /**
     * Resets name and description to motion-detection defaults, lets the per-id case overwrite
     * them, and then passes title and content through stringOrDefault. It does not reset
     * eventIcon, so ids whose case assigns no icon keep whatever icon the caller left.
     */
    fun applyEventIdDisplay(bean: EventBean, resources: Resources?): EventBean {
        val res = resources ?: HmBaseApplication.getInstance().resources
        // Cases that set only the name keep this default description, e.g. ids 101 and 102 show
        // the gate sensor label with the eid_defult description.
        bean.eventDesc = res.getString(R.string.eid_defult)
        // Cases that set no name keep this label, as 102600 and 110900 do.
        bean.eventName = res.getString(R.string.alarm_motion_detect_label)
        when (bean.eventId) {
            101, 102 -> {
                bean.eventName = res.getString(R.string.setting_gate_sensor_label)
                bean.eventIcon = R.mipmap.message_ate_sensor
            }

            201 -> {
                bean.eventName = res.getString(R.string.setting_smoke_sensor_label)
                bean.eventIcon = R.mipmap.message_smoke
            }

            301 -> {
                bean.eventName = res.getString(R.string.setting_gas_sensor_label)
                bean.eventIcon = R.mipmap.message_gas
            }

            701 -> {
                bean.eventName = res.getString(R.string.setting_body_sensor_label)
                bean.eventIcon = R.mipmap.message_human_infrared
            }

            // 3400 and 100100 share the doorbell name and icon; 3401 below gets the same pair in
            // its own case.
            3400, 100100 -> {
                bean.eventName = res.getString(R.string.doorbell_label)
                bean.eventIcon = R.mipmap.message_doorbell
            }

            3401 -> {
                bean.eventName = res.getString(R.string.doorbell_label)
                bean.eventIcon = R.mipmap.message_doorbell
            }

            100000 -> {
                bean.eventName = res.getString(R.string.alarm_motion_detect_label)
                bean.eventIcon = R.mipmap.message_motion_detection
            }

            100001 -> {
                bean.eventName = res.getString(R.string.humanoid_alarm)
                bean.eventIcon = R.mipmap.message_human_detection
            }

            100002, 100015 -> {
                bean.eventName = res.getString(R.string.alarm_face_detect_label)
                bean.eventIcon = R.mipmap.event_service_ic_facedet
            }

            100010 -> {
                bean.eventName = res.getString(R.string.area_intrusion_warning)
                bean.eventIcon = R.mipmap.event_service_ic_zonein
            }

            100011 -> {
                bean.eventName = res.getString(R.string.zone_exit_prompt)
                bean.eventIcon = R.mipmap.event_service_ic_zoneout
            }

            // This case sets no icon, so the icon stays as it was on entry.
            100017 -> {
                bean.eventDesc = res.getString(R.string.eid_home_service_detect)
                bean.eventName = res.getString(R.string.intrusion_detected)
            }

            100020 -> {
                bean.eventName = res.getString(R.string.non_motor_vehicle_detection)
                bean.eventIcon = R.mipmap.message_non_motor_vehicle
            }

            100021 -> {
                bean.eventName = res.getString(R.string.stay_reminder)
                bean.eventIcon = R.mipmap.event_service_ic_stay
            }

            100023, 100024 -> {
                bean.eventName = res.getString(R.string.aibox_type_stranger_alarm)
                bean.eventIcon = R.mipmap.aibox_type_stranger_alarm
            }

            100025 -> {
                bean.eventName = res.getString(R.string.aibox_type_compare_face)
                bean.eventIcon = R.mipmap.aibox_type_compare_face
            }

            100400 -> {
                bean.eventDesc = res.getString(R.string.message_notice_detected_sound)
                bean.eventName = res.getString(R.string.voice_detection)
                bean.eventIcon = R.mipmap.event_ic_voice
            }

            101201 -> {
                bean.eventName = res.getString(R.string.low_battery_reminder)
                bean.eventIcon = R.mipmap.message_doorbell_low_power
            }

            101500 -> {
                bean.eventName = res.getString(R.string.setting_anti_theft_alarm)
                bean.eventIcon = R.mipmap.message_doorbell_damage
            }

            101600 -> {
                bean.eventName = res.getString(R.string.stay_alarm)
                bean.eventIcon = R.mipmap.event_service_ic_stay
            }

            102500 -> {
                bean.eventDesc = res.getString(R.string.eid_abnormal_service_smoke)
                bean.eventName = res.getString(R.string.kitchen_smoke_detected)
                // The icon the bean already carries is handed to resIdOrDefault together with the
                // kitchen icon. This pattern repeats for the pet, child, senior, parking and
                // package cases, unlike the fixed icons assigned elsewhere.
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_kitchen)
            }

            // Only description and icon change here; the name stays the motion detection default.
            102600 -> {
                bean.eventDesc = res.getString(R.string.eid_abnormal_service_fire)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_kitchen)
            }

            102900 -> {
                bean.eventName = res.getString(R.string.pet_identification)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_pet)
            }

            102901 -> {
                bean.eventDesc = res.getString(R.string.eid_pet_service_stay)
                bean.eventName = res.getString(R.string.pet_lingering_detected)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_pet)
            }

            102902 -> {
                bean.eventDesc = res.getString(R.string.eid_pet_service_stay)
                bean.eventName = res.getString(R.string.pet_causing_damage)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_pet)
            }

            102903 -> {
                bean.eventDesc = res.getString(R.string.pet_driking_water_desc)
                bean.eventName = res.getString(R.string.pet_driking_water)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_pet)
            }

            102904 -> {
                bean.eventDesc = res.getString(R.string.pet_feeding_desc)
                bean.eventName = res.getString(R.string.pet_feeding)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_pet)
            }

            102905 -> {
                bean.eventDesc = res.getString(R.string.pet_sleeping_desc)
                bean.eventName = res.getString(R.string.pet_sleeping)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_pet)
            }

            102906 -> {
                bean.eventDesc = res.getString(R.string.pet_defecate_desc)
                bean.eventName = res.getString(R.string.pet_defecate)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_pet)
            }

            // The description is the call result in parentheses, e.g. an answered call gives "(" +
            // alarm_type_result_answer + ")" and an unanswered one gives the missed text.
            103401 -> {
                bean.eventDesc =
                    "(" + (if (bean.isAnswered) res.getString(
                        R.string.alarm_type_result_answer
                    ) else res.getString(R.string.alarm_type_result_missed)) + ")"
                bean.eventName = res.getString(R.string.voice_calls)
                bean.eventIcon = R.mipmap.message_voice_calls
            }

            // Rejected is tested before answered, so a bean with both isRefuseAnswer and
            // isAnswered true shows the rejected text; with neither flag set it shows missed.
            103700 -> {
                bean.eventDesc =
                    "(" + (if (bean.isRefuseAnswer) res.getString(
                        R.string.text_rejected
                    ) else if (bean.isAnswered) res.getString(R.string.alarm_type_result_answer) else res.getString(
                        R.string.alarm_type_result_missed
                    )) + ")"
                bean.eventName = res.getString(R.string.voice_calls)
                bean.eventIcon = R.mipmap.message_voice_calls
            }

            // Same result rule as 103700, but with the video call title and icon.
            103701 -> {
                bean.eventDesc =
                    "(" + (if (bean.isRefuseAnswer) res.getString(
                        R.string.text_rejected
                    ) else if (bean.isAnswered) res.getString(R.string.alarm_type_result_answer) else res.getString(
                        R.string.alarm_type_result_missed
                    )) + ")"
                bean.eventName = res.getString(R.string.video_call_pop_title)
                bean.eventIcon = R.mipmap.video_call_notice_icon
            }

            103900 -> {
                bean.eventName = res.getString(R.string.aibox_type_play_phone)
                bean.eventIcon = R.mipmap.aibox_type_play_phone
            }

            106800, 106801 -> {
                bean.eventName = res.getString(R.string.aibox_type_helmet)
                bean.eventIcon = R.mipmap.aibox_type_helmet
            }

            106900, 106901 -> {
                bean.eventName = res.getString(R.string.aibox_type_safe_vest)
                bean.eventIcon = R.mipmap.aibox_type_safe_vest
            }

            107000 -> {
                bean.eventName = res.getString(R.string.aibox_type_leave_job)
                bean.eventIcon = R.mipmap.aibox_type_leave_job
            }

            107001 -> {
                bean.eventName = res.getString(R.string.aibox_type_on_guard)
                bean.eventIcon = R.mipmap.aibox_type_on_guard
            }

            107100 -> {
                bean.eventName = res.getString(R.string.aibox_type_electromobile)
                bean.eventIcon = R.mipmap.aibox_type_electromobile
            }

            107200 -> {
                bean.eventName = res.getString(R.string.aibox_type_smoking)
                bean.eventIcon = R.mipmap.aibox_type_smoking
            }

            107300 -> {
                bean.eventName = res.getString(R.string.aibox_type_smoking_phone)
                bean.eventIcon = R.mipmap.aibox_type_smoking_phone
            }

            107400 -> {
                bean.eventName = res.getString(R.string.aibox_type_quick_travel)
                bean.eventIcon = R.mipmap.aibox_type_quick_travel
            }

            107500 -> {
                bean.eventName = res.getString(R.string.aibox_type_person_gathering)
                bean.eventIcon = R.mipmap.aibox_type_person_gathering
            }

            107600 -> {
                bean.eventName = res.getString(R.string.aibox_type_brawl)
                bean.eventIcon = R.mipmap.aibox_type_brawl
            }

            107700 -> {
                bean.eventName = res.getString(R.string.aibox_type_person_cross_line)
                bean.eventIcon = R.mipmap.aibox_type_person_cross_line
            }

            107800, 107900 -> {
                bean.eventName = res.getString(R.string.aibox_type_area_invasion)
                bean.eventIcon = R.mipmap.aibox_type_area_invasion
            }

            108000 -> {
                bean.eventName = res.getString(R.string.aibox_type_area_level)
                bean.eventIcon = R.mipmap.aibox_type_area_level
            }

            108100 -> {
                bean.eventName = res.getString(R.string.aibox_type_trash_full)
                bean.eventIcon = R.mipmap.aibox_type_trash_full
            }

            108200 -> {
                bean.eventName = res.getString(R.string.aibox_type_smoke_fire_alarm)
                bean.eventIcon = R.mipmap.aibox_type_smoke_fire_alarm
            }

            108300 -> {
                bean.eventName = res.getString(R.string.vehicle_detection)
                bean.eventIcon = R.mipmap.event_service_ic_car
            }

            108400 -> {
                bean.eventName = res.getString(R.string.aibox_type_check_mask)
                bean.eventIcon = R.mipmap.aibox_type_check_mask
            }

            108901 -> {
                bean.eventDesc = res.getString(R.string.eid_car_service_park)
                bean.eventName = res.getString(R.string.parking_space_occupied)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_gate)
            }

            109600 -> {
                bean.eventName = res.getString(R.string.children_identification)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.child_detection_ic)
            }

            109601 -> {
                bean.eventName = res.getString(R.string.children_crying)
                bean.eventDesc = res.getString(R.string.children_crying_tips)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.child_detection_ic)
            }

            109602 -> {
                bean.eventName = res.getString(R.string.children_enter_room)
                bean.eventDesc = res.getString(R.string.children_enter_room_tips)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.child_detection_ic)
            }

            109603 -> {
                bean.eventName = res.getString(R.string.children_out_room)
                bean.eventDesc = res.getString(R.string.children_out_room_tips)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.child_detection_ic)
            }

            109604 -> {
                bean.eventName = res.getString(R.string.children_fail)
                bean.eventDesc = res.getString(R.string.children_fail_tips)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.child_detection_ic)
            }

            109605 -> {
                bean.eventName = res.getString(R.string.children_study)
                bean.eventDesc = res.getString(R.string.children_study_tips)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.child_detection_ic)
            }

            109606 -> {
                bean.eventName = res.getString(R.string.children_play_phone)
                bean.eventDesc = res.getString(R.string.children_play_phone_tips)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.child_detection_ic)
            }

            109700 -> {
                bean.eventName = res.getString(R.string.old_man_identification)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_oldman)
            }

            109701 -> {
                bean.eventDesc = res.getString(R.string.eid_erly_service_out)
                bean.eventName = res.getString(R.string.senior_coming_going)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_oldman)
            }

            109702 -> {
                bean.eventDesc = res.getString(R.string.eid_erly_service_in)
                bean.eventName = res.getString(R.string.senior_coming_going)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_oldman)
            }

            109703 -> {
                bean.eventDesc = res.getString(R.string.eid_erly_service_fallen)
                bean.eventName = res.getString(R.string.senior_fall_detected)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_oldman)
            }

            // No name is set, so the package event keeps the motion detection label unless the
            // title step below changes it.
            110900 -> {
                bean.eventDesc = res.getString(R.string.eid_home_service_package)
                bean.eventIcon = bean.eventIcon.resIdOrDefault(R.mipmap.ai_ic_gate)
            }

            200002 -> {
                bean.eventName = res.getString(R.string.bird_recognition)
                bean.eventIcon = R.mipmap.event_service_ic_bird
            }

            200003 -> {
                bean.eventName = res.getString(R.string.squirrel_detection)
                bean.eventIcon = R.mipmap.event_service_ic_squirrel
            }

            300002 -> {
                bean.eventName = res.getString(R.string.gesture_capture)
                bean.eventIcon = R.mipmap.event_service_ic_gesture
            }

            else -> bean.eventDesc = res.getString(R.string.eid_defult)
        }
        // Runs after the switch so stringOrDefault receives the table's final name and description
        // as its second argument.
        bean.eventName = bean.title.stringOrDefault(bean.eventName)
        bean.eventDesc = bean.content.stringOrDefault(bean.eventDesc)
        return bean
    }

    /**
     * Returns a fresh list of event type codes, starting with the fixed base codes and extending
     * it when an AI box device is known.
     */
    fun getDefaultEventTypes(): ArrayList<Int> {
        // 44444444 is the "all types" entry
        val defaultType = arrayListOf(
            44444444, 100000, 100010, 100011, 100001, 100002, 100015,
            3400, 100100, 101, 701, 201, 100020, 103401, 103700, 301, 101201, 101500,
            200002, 200003, 100021, 103701, 102900, 108300, 100400, 102800, 107000,
            108000, 107900, 109600, 109604, 109602, 109603, 109605, 109601, 109606,
            109700, 109701, 109702, 109703, 102901, 102902, 102903, 102904, 102905,
            102906, 102500, 102600, 108901, 110900, 100017,
        )
        // Reads the device list held by MainViewModel at call time, so the result depends on what
        // that list holds when this method is called.
        val list = MainViewModel.getDeviceList()
        var i = 0
        // Stops at the first AI box, so the extra codes are appended at most once even with
        // several AI boxes; an empty device list returns the base codes unchanged.
        while (true) {
            if (i < list.size) {
                if (list[i].deviceType == DeviceTypeEnum.AI_BOX.intValue()) {
                    // Codes 107000, 108000 and 107900 are in both the base list and this one, so
                    // with an AI box present they appear twice in the returned list.
                    defaultType.addAll(
                        arrayListOf(
                            109900, 108400, 106800, 106801, 106900, 106901, 107000, 107001,
                            103900, 107100, 107200, 107300, 107400, 107500, 107600,
                            107700, 107800, 107900, 108000, 108100, 108200, 100023, 100024, 100025, 102400,
                        )
                    )
                    break
                }
                i++
            } else {
                break
            }
        }
        return defaultType
    }
        /**
         * Builds one menu bean per code in typeList, in the same order, giving each a localized
         * name. The two voice call codes and the two face detection codes each collapse to
         * whichever of the pair comes first.
         */
        fun buildSelectTypeList(typeList: ArrayList<Int>): ArrayList<MenuSelectTypeBean> {
        val context = HmBaseApplication.getInstance()
        val resources = context.resources
        var bean: MenuSelectTypeBean
        val menuSelectTypeBeanList = ArrayList<MenuSelectTypeBean>()
        // This single probe bean is reused across iterations, with only its eventTypeCode changed
        // before each lookup.
        val faceBean = MenuSelectTypeBean()
        // Each code gets a fresh bean. Codes without a case below, such as 102800 or 109601 from
        // the default list, get no name assigned here.
        for (id in typeList) {
            bean = MenuSelectTypeBean()
            bean.eventTypeCode = id
            when (id) {
                3400 -> bean.name = resources.getString(R.string.doorbell_label)
                100100 -> bean.name = resources.getString(R.string.rings_alarm)
                // The all-types entry is the only one marked selected, so the menu starts with
                // everything chosen.
                44444444 -> {
                    bean.name = resources.getString(R.string.message_all_device_types_label)
                    bean.isSelect = true
                }

                201 -> bean.name = resources.getString(R.string.setting_smoke_sensor_label)
                301 -> bean.name = resources.getString(R.string.setting_gas_sensor_label)
                701 -> bean.name = resources.getString(R.string.setting_body_sensor_label)
                // Both gate sensor codes share one label.
                101, 102 -> bean.name = resources.getString(R.string.setting_gate_sensor_label)
                100000 -> bean.name = resources.getString(R.string.alarm_motion_detect_label)
                100001 -> bean.name = resources.getString(R.string.humanoid_alarm)
                100002, 100015 -> bean.name = resources.getString(R.string.alarm_face_detect_label)

                100010 -> bean.name = resources.getString(R.string.area_intrusion_warning)
                100011 -> bean.name = resources.getString(R.string.zone_exit_prompt)
                100020 -> bean.name = resources.getString(R.string.non_motor_vehicle_detection)
                102600 -> bean.name = resources.getString(R.string.aibox_type_fire_alarm)
                100021 -> bean.name = resources.getString(R.string.stay_reminder)
                101500 -> bean.name = resources.getString(R.string.setting_anti_theft_alarm)
                103401, 103700 -> {
                    // voice calls appear once, whichever of the two codes comes first
                    val faceBean2 = MenuSelectTypeBean()
                    // The probe carries only the partner code, so the contains check finds a match
                    // only if MenuSelectTypeBean equality compares by that code. On a match,
                    // continue skips the face check and the add for this id.
                    if (id == 103401) {
                        faceBean2.eventTypeCode = 103700
                        if (menuSelectTypeBeanList.contains(faceBean2)) {
                            continue
                        }
                    } else {
                        faceBean2.eventTypeCode = 103401
                        if (menuSelectTypeBeanList.contains(faceBean2)) {
                            continue
                        }
                    }
                    bean.name = resources.getString(R.string.voice_calls)
                }

                200001 -> bean.name = resources.getString(R.string.bird_detection)
                200002 -> bean.name = resources.getString(R.string.bird_recognition)
                200003 -> bean.name = resources.getString(R.string.squirrel_detection)
                101201 -> bean.name = resources.getString(R.string.low_battery_reminder)
                103701 -> bean.name = resources.getString(R.string.video_call_pop_title)
                108300 -> bean.name = resources.getString(R.string.vehicle_detection)
                103900 -> bean.name = resources.getString(R.string.aibox_type_play_phone)
                108200 -> bean.name = resources.getString(R.string.aibox_type_smoke_fire_alarm)
                100023, 100024 -> bean.name = resources.getString(R.string.aibox_type_stranger_alarm)
                100025 -> bean.name = resources.getString(R.string.aibox_type_compare_face)
                108400 -> bean.name = resources.getString(R.string.aibox_type_check_mask)
                100400 -> bean.name = resources.getString(R.string.voice_detection)
                102900 -> bean.name = resources.getString(R.string.pet_identification)
                106800, 106801 -> bean.name = resources.getString(R.string.aibox_type_helmet)
                106900, 106901 -> bean.name = resources.getString(R.string.aibox_type_safe_vest)
                107001 -> bean.name = resources.getString(R.string.aibox_type_on_guard)
                107000 -> bean.name = resources.getString(R.string.aibox_type_leave_job)
                108100 -> bean.name = resources.getString(R.string.aibox_type_trash_full)
                107100 -> bean.name = resources.getString(R.string.aibox_type_electromobile)
                107200 -> bean.name = resources.getString(R.string.aibox_type_smoking)
                107300 -> bean.name = resources.getString(R.string.aibox_type_smoking_phone)
                107400 -> bean.name = resources.getString(R.string.aibox_type_quick_travel)
                107500 -> bean.name = resources.getString(R.string.aibox_type_person_gathering)
                107600 -> bean.name = resources.getString(R.string.aibox_type_brawl)
                107700 -> bean.name = resources.getString(R.string.aibox_type_person_cross_line)
                107800, 107900 -> bean.name = resources.getString(R.string.aibox_type_area_invasion)
                108000 -> bean.name = resources.getString(R.string.aibox_type_area_level)
                109900 -> bean.name = resources.getString(R.string.anti_bullying_detect)
            }
            // Applies the same first-one-wins rule to the face codes. For the list [100002,
            // 100015], the first is added; at the second, the probe's code is set to 100002 and
            // found, so it is dropped, again depending on MenuSelectTypeBean equality by code.
            if (bean.eventTypeCode == 100002) {
                faceBean.eventTypeCode = 100015
                if (!menuSelectTypeBeanList.contains(faceBean)) {
                    menuSelectTypeBeanList.add(bean)
                }
            } else if (bean.eventTypeCode == 100015) {
                faceBean.eventTypeCode = 100002
                if (!menuSelectTypeBeanList.contains(faceBean)) {
                    menuSelectTypeBeanList.add(bean)
                }
            } else {
                // All other codes are added as they are, including repeated codes, which produce
                // repeated beans.
                menuSelectTypeBeanList.add(bean)
            }
        }
        // The result keeps typeList order minus the dropped partner codes.
        return menuSelectTypeBeanList
    }
    }
