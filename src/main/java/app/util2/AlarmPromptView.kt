/*
 * Builds one in-app alarm prompt and decides what a tap on it opens. showEventNotice and
 * showSystemNotice load the animations, inflate alarm_prompt_window, store its child views through
 * initViews, and then bind either a BusNotifyEvent or a SystemNoticeBean into those views. Event
 * binding picks an icon, a title and a message from the event id. It formats a device name into
 * string resources and starts TipHelper sound or vibration, with the looping sounds gated by
 * soundEnabled. A tap on the prompt goes through openEventDetail, which picks an activity from the
 * device type, event id, event type and IoT type. All state sits in singleton fields, so each show
 * call replaces the views and the event of the one before, and binding must come after inflation.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AiIdentifyBean
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.LocalAlgorithmManager
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.HmBaseApplication
import com.hm.base.utils.ex.stringOrDefault
import com.torrelia.care.viewer.gateway.GatewayHubIotDetailsActivity
import com.torrelia.care.viewer.main.AlarmStrongReminderActivity
import com.torrelia.care.viewer.main.LiveVideoActivity
import com.torrelia.care.viewer.message.MessageDetailsActivity
import com.torrelia.care.viewer.msg.MessageDetailActivityV3
import com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity
import com.torrelia.framwork.R
import com.torrelia.framwork.eventBus.bean.BusNotifyEvent
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.NotifyImageManager
import com.torrelia.framwork.view.NotificationView
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity

/**
 * A singleton, so only one prompt's views, event and callback are held at a time. A second show
 * call overwrites every field while the first prompt's view may still be attached.
 */
object AlarmPromptView {

    /**
     * dismiss animates only when both this and promptView are non-null. The hide listener removes
     * promptView from this manager when the animation ends.
     */
    private var windowManager: WindowManager? = null
    /**
     * Root of the most recently inflated alarm_prompt_window. Each show call replaces it, and
     * showEventNotice returns it to the caller.
     */
    private var promptView: View? = null
    /**
     * The clickable container of the prompt. initViews gives it a listener that calls
     * onNotificationClick, and bindSystemNotice replaces that listener with onSystemNoticeClick.
     */
    private var notificationView: NotificationView? = null
    /**
     * bindEventView shows exactly one of alarmIconView and alarmImageView, depending on the event
     * id.
     */
    private var alarmIconView: ImageView? = null
    private var alarmImageView: ImageView? = null
    private var promptNameView: TextView? = null
    private var alarmTextView: TextView? = null
    private var closeView: View? = null
    /**
     * Set true by both show methods and set false through setShowing when the hide animation ends.
     * dismiss starts the hide animation only while this is true.
     */
    private var isShow = false
    /**
     * Loaded from alarm_prompt_in on every show call, together with hideAnim.
     */
    private var showAnim: Animation? = null
    private var hideAnim: Animation? = null
    /**
     * Receives onPromptHidden(true) only from the close button. The other tap paths report false.
     */
    private var hideCallback: HideCallback? = null
    /**
     * Its queued callbacks and messages are cleared with removeCallbacksAndMessages(null) when the
     * prompt is tapped and when a call-style event is bound.
     */
    private var handler: Handler? = null
    /**
     * The event bound by the last showEventNotice call. openEventDetail, openLiveVideo and the
     * 701, 101 and 102 branches of bindEventContent read it with !!, so they require
     * showEventNotice to have run with an event inside.
     */
    private var busEvent: BusNotifyEvent? = null
    /**
     * Gates only the looping sounds at bind time. playSound calls in bindEventContent and every
     * vibrate2 call run regardless of this flag.
     */
    private var soundEnabled = true

    /**
     * A null clickedView or the tapped prompt view runs the open-detail-and-dismiss path. With any
     * other view, only the callback is told, with false.
     */
    fun onNotificationClick(context: Context, alarmLayout: View, clickedView: View?) {
        // A null view means the call is programmatic. It is treated like a tap on the prompt
        // container itself.
        if (clickedView == null || clickedView.id == R.id.notification_view) {
            // Pending handler work is dropped before any navigation, so nothing queued earlier
            // runs after the user has acted on the prompt.
            handler?.removeCallbacksAndMessages(null)
            if (busEvent != null) {
                // openEventDetail returns false on each of its return paths. So after it starts an
                // activity, the prompt is still dismissed and the callback is still told false.
                if (openEventDetail(context, alarmLayout)) return
            }
            dismiss()
        }
        // Reached in both branches. For a tapped child view other than the container, this line is
        // all that happens: the prompt stays up and no detail opens.
        hideCallback?.onPromptHidden(false)
    }

    /**
     * The only path that reports isOnlyClose as true. The callback runs before dismiss, so it sees
     * isShow still true.
     */
    fun onCloseClick(view: View?) {
        hideCallback?.onPromptHidden(true)
        dismiss()
    }

    /**
     * Used as the container listener for system notices, which carry no event to open. The order
     * is: clear pending work, dismiss, then notify with false.
     */
    fun onSystemNoticeClick(view: View?) {
        handler?.removeCallbacksAndMessages(null)
        dismiss()
        hideCallback?.onPromptHidden(false)
    }

    /**
     * dismiss attaches this listener to hideAnim. Only the end callback acts: it detaches the view
     * and clears isShow, so later dismiss calls skip the animation.
     */
    private val hideListener = object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // windowManager is dereferenced with !!. dismiss only starts the animation when
            // windowManager is non-null.
            windowManager!!.removeView(promptView)
            setShowing(false)
        }

        override fun onAnimationStart(animation: Animation?) {
        }
    }
    /**
     * When this is non-empty and equals the event's device id, openEventDetail shows a toast
     * instead of opening a screen. A null or empty value matches no device. Gateway, NVR and AI
     * box devices are routed before this check.
     */
    private var ignoredDeviceId: String? = ""
    /**
     * Set to 3 when a call-style event is bound and to 0 when the prompt is opened.
     */
    private var repeatCount = 3


    /**
     * Fills and returns the same EventBean instance, not a copy. It first sets the default
     * description, the motion name and the motion icon. ioTType may then change only the icon, and
     * eventId may then change the name, the icon and sometimes the description. The eventId table
     * wins where both match. For example, a pet ioTType with eventId 100000 ends with the motion
     * icon, while a pet ioTType with an unlisted eventId keeps ai_ic_pet with the motion name.
     */
    fun fillEventInfo(event: EventBean, res: Resources?): EventBean {
        // A null res falls back to the application's resources. bindEventContent relies on this by
        // passing null.
        val rs = res ?: HmBaseApplication.getInstance().resources
        event.eventDesc = rs.getString(R.string.eid_defult)
        event.eventName = rs.getString(R.string.alarm_motion_detect_label)
        event.eventIcon = R.mipmap.message_motion_detection
        // Only the icon depends on ioTType. The name and description stay at their defaults unless
        // an eventId branch below replaces them.
        if (event.ioTType == AIIoTTypeEnum.AIIOT_TYPE_OLD_MAN.intValue()) {
            event.eventIcon = R.mipmap.ai_ic_oldman
        } else if (event.ioTType == AIIoTTypeEnum.AIIOT_TYPE_PET.intValue()) {
            event.eventIcon = R.mipmap.ai_ic_pet
        } else if (event.ioTType == AIIoTTypeEnum.AIIOT_TYPE_KITCHEN.intValue()) {
            event.eventIcon = R.mipmap.ai_ic_kitchen
        } else if (event.ioTType == AIIoTTypeEnum.AIIOT_TYPE_CHILD.intValue()) {
            event.eventIcon = R.mipmap.child_detection_ic
        } else if (event.ioTType == AIIoTTypeEnum.AIIOT_TYPE_THRESHOLD.intValue()) {
            event.eventIcon = R.mipmap.ai_ic_gate
        }
        // Branches that leave eventDesc untouched keep eid_defult from the first assignment. The
        // else branch assigns that same string again.
        when (event.eventId) {
            201 -> {
                event.eventName = rs.getString(R.string.setting_smoke_sensor_label)
                event.eventIcon = R.mipmap.message_smoke
            }
            301 -> {
                event.eventName = rs.getString(R.string.setting_gas_sensor_label)
                event.eventIcon = R.mipmap.message_gas
            }
            701 -> {
                event.eventName = rs.getString(R.string.setting_body_sensor_label)
                event.eventIcon = R.mipmap.message_human_infrared
            }
            // 3400 and 100100 share the doorbell label and icon. 3401 sets the same two values in
            // its own branch.
            3400, 100100 -> {
                event.eventName = rs.getString(R.string.doorbell_label)
                event.eventIcon = R.mipmap.message_doorbell
            }
            3401 -> {
                event.eventName = rs.getString(R.string.doorbell_label)
                event.eventIcon = R.mipmap.message_doorbell
            }
            100000 -> {
                event.eventName = rs.getString(R.string.alarm_motion_detect_label)
                event.eventIcon = R.mipmap.message_motion_detection
            }
            100001 -> {
                event.eventName = rs.getString(R.string.humanoid_alarm)
                event.eventIcon = R.mipmap.message_human_detection
            }
            100002, 100015 -> {
                event.eventName = rs.getString(R.string.alarm_face_detect_label)
                event.eventIcon = R.mipmap.event_service_ic_facedet
            }
            100010 -> {
                event.eventName = rs.getString(R.string.area_intrusion_warning)
                event.eventIcon = R.mipmap.event_service_ic_zonein
            }
            100011 -> {
                event.eventName = rs.getString(R.string.zone_exit_prompt)
                event.eventIcon = R.mipmap.event_service_ic_zoneout
            }
            // Like several later branches, this one also replaces the description, which most
            // camera-style branches leave at the default.
            100017, 110500 -> {
                event.eventName = rs.getString(R.string.intrusion_detected)
                event.eventIcon = R.mipmap.ai_ic_gate
                event.eventDesc = rs.getString(R.string.eid_home_service_detect)
            }
            100020 -> {
                event.eventName = rs.getString(R.string.non_motor_vehicle_detection)
                event.eventIcon = R.mipmap.message_non_motor_vehicle
            }
            100021 -> {
                event.eventName = rs.getString(R.string.stay_reminder)
                event.eventIcon = R.mipmap.event_service_ic_stay
            }
            100023, 100024 -> {
                event.eventName = rs.getString(R.string.aibox_type_stranger_alarm)
                event.eventIcon = R.mipmap.aibox_type_stranger_alarm
            }
            100025 -> {
                event.eventName = rs.getString(R.string.aibox_type_compare_face)
                event.eventIcon = R.mipmap.aibox_type_compare_face
            }
            101201 -> {
                event.eventName = rs.getString(R.string.low_battery_reminder)
                event.eventIcon = R.mipmap.message_doorbell_low_power
            }
            101500 -> {
                event.eventName = rs.getString(R.string.setting_anti_theft_alarm)
                event.eventIcon = R.mipmap.message_doorbell_damage
            }
            101600 -> {
                event.eventName = rs.getString(R.string.stay_alarm)
                event.eventIcon = R.mipmap.event_service_ic_stay
            }
            102500, 110400 -> {
                event.eventName = rs.getString(R.string.kitchen_smoke_detected)
                event.eventIcon = R.mipmap.ai_ic_kitchen
                event.eventDesc = rs.getString(R.string.eid_abnormal_service_smoke)
            }
            102600 -> {
                event.eventName = rs.getString(R.string.aibox_type_fire_alarm)
                event.eventIcon = R.mipmap.ai_ic_kitchen
                event.eventDesc = rs.getString(R.string.eid_abnormal_service_fire)
            }
            102900, 110600 -> {
                event.eventName = rs.getString(R.string.pet_identification)
                event.eventIcon = R.mipmap.ai_ic_pet
                event.eventDesc = rs.getString(R.string.pets_coming)
            }
            102901 -> {
                event.eventName = rs.getString(R.string.pet_lingering_detected)
                event.eventIcon = R.mipmap.ai_ic_pet
                event.eventDesc = rs.getString(R.string.eid_pet_service_stay)
            }
            102902 -> {
                event.eventName = rs.getString(R.string.pet_causing_damage)
                event.eventIcon = R.mipmap.ai_ic_pet
                event.eventDesc = rs.getString(R.string.eid_pet_service_stay)
            }
            102903 -> {
                event.eventName = rs.getString(R.string.pet_driking_water)
                event.eventIcon = R.mipmap.ai_ic_pet
                event.eventDesc = rs.getString(R.string.pet_driking_water_desc)
            }
            102904 -> {
                event.eventName = rs.getString(R.string.pet_feeding)
                event.eventIcon = R.mipmap.ai_ic_pet
                event.eventDesc = rs.getString(R.string.pet_feeding_desc)
            }
            102905 -> {
                event.eventName = rs.getString(R.string.pet_sleeping)
                event.eventIcon = R.mipmap.ai_ic_pet
                event.eventDesc = rs.getString(R.string.pet_sleeping_desc)
            }
            102906 -> {
                event.eventName = rs.getString(R.string.pet_defecate)
                event.eventIcon = R.mipmap.ai_ic_pet
                event.eventDesc = rs.getString(R.string.pet_defecate_desc)
            }
            103401 -> {
                // The description is the answered or missed result wrapped in parentheses, chosen
                // only by isAnswered.
                event.eventDesc = "(" + rs.getString(
                    if (event.isAnswered) R.string.alarm_type_result_answer else R.string.alarm_type_result_missed
                ) + ")"
                event.eventName = rs.getString(R.string.voice_calls)
                event.eventIcon = R.mipmap.message_voice_calls
            }
            103700 -> {
                // A three-way choice in which isRefuseAnswer wins over isAnswered. For example,
                // with both flags true, the result is the rejected text in parentheses.
                event.eventDesc = "(" + (if (event.isRefuseAnswer) rs.getString(R.string.text_rejected)
                else if (event.isAnswered) rs.getString(R.string.alarm_type_result_answer)
                else rs.getString(R.string.alarm_type_result_missed)) + ")"
                event.eventName = rs.getString(R.string.voice_calls)
                event.eventIcon = R.mipmap.message_voice_calls
            }
            103701 -> {
                // Uses the same rejected, answered or missed rule as 103700, but with the video
                // call title and icon.
                event.eventDesc = "(" + (if (event.isRefuseAnswer) rs.getString(R.string.text_rejected)
                else if (event.isAnswered) rs.getString(R.string.alarm_type_result_answer)
                else rs.getString(R.string.alarm_type_result_missed)) + ")"
                event.eventName = rs.getString(R.string.video_call_pop_title)
                event.eventIcon = R.mipmap.video_call_notice_icon
            }
            103900 -> {
                event.eventName = rs.getString(R.string.aibox_type_play_phone)
                event.eventIcon = R.mipmap.aibox_type_play_phone
            }
            106800, 106801 -> {
                event.eventName = rs.getString(R.string.aibox_type_helmet)
                event.eventIcon = R.mipmap.aibox_type_helmet
            }
            106900, 106901 -> {
                event.eventName = rs.getString(R.string.aibox_type_safe_vest)
                event.eventIcon = R.mipmap.aibox_type_safe_vest
            }
            107000 -> {
                event.eventName = rs.getString(R.string.aibox_type_leave_job)
                event.eventIcon = R.mipmap.aibox_type_leave_job
            }
            107001 -> {
                event.eventName = rs.getString(R.string.aibox_type_on_guard)
                event.eventIcon = R.mipmap.aibox_type_on_guard
            }
            107100 -> {
                event.eventName = rs.getString(R.string.aibox_type_electromobile)
                event.eventIcon = R.mipmap.aibox_type_electromobile
            }
            107200 -> {
                event.eventName = rs.getString(R.string.aibox_type_smoking)
                event.eventIcon = R.mipmap.aibox_type_smoking
            }
            107300 -> {
                event.eventName = rs.getString(R.string.aibox_type_smoking_phone)
                event.eventIcon = R.mipmap.aibox_type_smoking_phone
            }
            107400 -> {
                event.eventName = rs.getString(R.string.aibox_type_quick_travel)
                event.eventIcon = R.mipmap.aibox_type_quick_travel
            }
            107500 -> {
                event.eventName = rs.getString(R.string.aibox_type_person_gathering)
                event.eventIcon = R.mipmap.aibox_type_person_gathering
            }
            107600 -> {
                event.eventName = rs.getString(R.string.aibox_type_brawl)
                event.eventIcon = R.mipmap.aibox_type_brawl
            }
            107700 -> {
                event.eventName = rs.getString(R.string.aibox_type_person_cross_line)
                event.eventIcon = R.mipmap.aibox_type_person_cross_line
            }
            // 107800 and 107900 both map to the area-invasion name and icon.
            107800, 107900 -> {
                event.eventName = rs.getString(R.string.aibox_type_area_invasion)
                event.eventIcon = R.mipmap.aibox_type_area_invasion
            }
            108000 -> {
                event.eventName = rs.getString(R.string.aibox_type_area_level)
                event.eventIcon = R.mipmap.aibox_type_area_level
            }
            108100 -> {
                event.eventName = rs.getString(R.string.aibox_type_trash_full)
                event.eventIcon = R.mipmap.aibox_type_trash_full
            }
            108200 -> {
                event.eventName = rs.getString(R.string.aibox_type_smoke_fire_alarm)
                event.eventIcon = R.mipmap.aibox_type_smoke_fire_alarm
            }
            108300 -> {
                event.eventName = rs.getString(R.string.vehicle_detection)
                event.eventIcon = R.mipmap.event_service_ic_car
            }
            108400 -> {
                event.eventName = rs.getString(R.string.aibox_type_check_mask)
                event.eventIcon = R.mipmap.aibox_type_check_mask
            }
            108901 -> {
                event.eventName = rs.getString(R.string.parking_space_occupied)
                event.eventIcon = R.mipmap.ai_ic_gate
                event.eventDesc = rs.getString(R.string.eid_car_service_park)
            }
            109600, 111000 -> {
                event.eventName = rs.getString(R.string.children_identification)
                event.eventIcon = R.mipmap.child_detection_ic
                event.eventDesc = rs.getString(R.string.child_detected_push)
            }
            109601 -> {
                event.eventName = rs.getString(R.string.children_crying)
                event.eventIcon = R.mipmap.child_detection_ic
                event.eventDesc = rs.getString(R.string.children_crying_tips)
            }
            109602 -> {
                event.eventName = rs.getString(R.string.children_enter_room)
                event.eventIcon = R.mipmap.child_detection_ic
                event.eventDesc = rs.getString(R.string.children_enter_room_tips)
            }
            109603 -> {
                event.eventName = rs.getString(R.string.children_out_room)
                event.eventIcon = R.mipmap.child_detection_ic
                event.eventDesc = rs.getString(R.string.children_out_room_tips)
            }
            109604 -> {
                event.eventName = rs.getString(R.string.children_fail)
                event.eventIcon = R.mipmap.child_detection_ic
                event.eventDesc = rs.getString(R.string.children_fail_tips)
            }
            109605 -> {
                event.eventName = rs.getString(R.string.children_study)
                event.eventIcon = R.mipmap.child_detection_ic
                event.eventDesc = rs.getString(R.string.children_study_tips)
            }
            109606 -> {
                event.eventName = rs.getString(R.string.children_play_phone)
                event.eventIcon = R.mipmap.child_detection_ic
                event.eventDesc = rs.getString(R.string.children_play_phone_tips)
            }
            // 109700 and 110300 set only the name and icon, so the default description stays.
            109700, 110300 -> {
                event.eventName = rs.getString(R.string.old_man_identification)
                event.eventIcon = R.mipmap.ai_ic_oldman
            }
            109701 -> {
                event.eventName = rs.getString(R.string.senior_coming_going)
                event.eventIcon = R.mipmap.ai_ic_oldman
                event.eventDesc = rs.getString(R.string.eid_erly_service_out)
            }
            109702 -> {
                event.eventName = rs.getString(R.string.senior_coming_going)
                event.eventIcon = R.mipmap.ai_ic_oldman
                event.eventDesc = rs.getString(R.string.eid_erly_service_in)
            }
            109703 -> {
                event.eventName = rs.getString(R.string.senior_fall_detected)
                event.eventIcon = R.mipmap.ai_ic_oldman
                event.eventDesc = rs.getString(R.string.eid_erly_service_fallen)
            }
            109800 -> {
                event.eventName = rs.getString(R.string.intrusion_detected)
                event.eventIcon = R.mipmap.ai_ic_gate
                event.eventDesc = rs.getString(R.string.eid_home_service_detect)
            }
            110900 -> {
                event.eventName = rs.getString(R.string.package_identified)
                event.eventIcon = R.mipmap.ai_ic_gate
                event.eventDesc = rs.getString(R.string.eid_home_service_package)
            }
            300002 -> {
                event.eventName = rs.getString(R.string.gesture_capture)
                event.eventIcon = R.mipmap.event_service_ic_gesture
            }
            else -> event.eventDesc = rs.getString(R.string.eid_defult)
        }
        // Returns the argument itself. Callers that pass a shared bean see its name, icon and
        // description overwritten.
        return event
    }

    /**
     * Sets the visibility of the two image views, resets TipHelper, and vibrates for four event
     * types. It fills the title and text for four event ids itself and hands every other id to
     * bindEventContent. A null bean or a null event reaches bindEventContent with a null event,
     * which then only vibrates and may start the strong-reminder loop.
     */
    fun bindEventView(context: Context, bean: BusNotifyEvent?) {
        val event = bean?.event

        // Three ids show the large alarmImageView with a placeholder image instead of the small
        // icon. 103401 and 103700 get the second placeholder and 100100 gets the first.
        if (event != null && (event.eventId == 100100 || 103401 == event.eventId || 103700 == event.eventId)) {
            var defaultIcon = R.mipmap.message_default_icon
            if (103401 == event.eventId || 103700 == event.eventId) {
                defaultIcon = R.mipmap.message_default_icon2
            }
            alarmImageView?.setImageResource(defaultIcon)
            alarmIconView?.visibility = View.GONE
            alarmImageView?.visibility = View.VISIBLE
            // The repeat counter and the pending handler work are reset only when an image view
            // exists to show the placeholder.
            if (alarmImageView != null) {
                repeatCount = 3
                handler?.removeCallbacksAndMessages(null)
            }
        } else {
            alarmIconView?.visibility = View.VISIBLE
            alarmImageView?.visibility = View.GONE
        }
        // Called before any new sound is started in this method or in bindEventContent.
        TipHelper.getInstance().release()

        // This check uses eventType, while the branches below use eventId. So vibration here
        // follows the event type even when the event id leads to bindEventContent, which may
        // vibrate again at its end.
        if (event != null && (event.eventType == 100100 || event.eventType == 101500 || event.eventType == 101600 || event.eventType == 101201)) {
            TipHelper.getInstance().vibrate2()
        }

        val deviceId = event?.deviceId
        // The four branches below use name!! and name.length, so they need getSubDeviceName to
        // return a non-null name.
        val name = DeviceManager.getInstance().getSubDeviceName(deviceId)
        when (event?.eventId) {
            100100 -> {
                if (soundEnabled) {
                    TipHelper.getInstance().playLooping(true, R.raw.doorbell)
                }
                // Only an empty title falls back to the bundled label. A null title fails the ==
                // true test, so event.title, which is null, is written instead.
                promptNameView?.text = if (event?.title?.isEmpty() == true) context.getString(
                    R.string.rings_alarm
                ) else event?.title
                val msg = context.getString(R.string.rings_alarm_tips)
                val text = java.lang.String.format(msg, name)
                // The name's position marks which part of the formatted sentence gets the black
                // highlight. For example, a template that formats to "Porch rang" with the name
                // "Porch" gives start 0 and end 5. If the sentence does not contain the name,
                // start is -1.
                val start = text.indexOf(name!!, 0, false)
                val end = start + name.length
                // Same null and empty rule as the title. Only empty content uses the highlighted
                // template, and null content writes null.
                if (event?.content?.isEmpty() == true) {
                    alarmTextView?.text = TextStyleUtils.createPartSpannable(
                        text, start, end,
                        ContextCompat.getColor(context, R.color.black), 0, true
                    )
                } else {
                    alarmTextView?.text = event?.content
                }
            }
            // Same layout as the 100100 branch, with a different looping sound, the damage icon
            // and the anti-theft texts.
            101500 -> {
                if (soundEnabled) {
                    TipHelper.getInstance()
                        .playLooping(true, R.raw.otherdevice)
                }
                alarmIconView?.setImageResource(R.mipmap.message_doorbell_damage)
                promptNameView?.text = if (event?.title?.isEmpty() == true) context.getString(
                    R.string.setting_anti_theft_alarm
                ) else event?.title
                val msg = context.getString(R.string.dismantlement_alarm_tips)
                val text = java.lang.String.format(msg, name)
                val start = text.indexOf(name!!, 0, false)
                val end = start + name.length
                if (event?.content?.isEmpty() == true) {
                    alarmTextView?.text = TextStyleUtils.createPartSpannable(
                        text, start, end,
                        ContextCompat.getColor(context, R.color.black), 0, true
                    )
                } else {
                    alarmTextView?.text = event?.content
                }
            }
            // No sound is started here, but the eventType check above may already have vibrated.
            101201 -> {
                alarmIconView?.setImageResource(R.mipmap.message_doorbell_low_power)
                promptNameView?.text = if (event?.title?.isEmpty() == true) context.getString(
                    R.string.low_battery_reminder
                ) else event?.title
                val msg = context.getString(R.string.low_battery_reminder_tips)
                val text = java.lang.String.format(msg, name)
                val start = text.indexOf(name!!, 0, false)
                val end = start + name.length
                if (event?.content?.isEmpty() == true) {
                    alarmTextView?.text = TextStyleUtils.createPartSpannable(
                        text, start, end,
                        ContextCompat.getColor(context, R.color.black), 0, true
                    )
                } else {
                    alarmTextView?.text = event?.content
                }
            }
            // Sets the stay icon and the staying texts, with the same empty-only fallback rule.
            101600 -> {
                alarmIconView?.setImageResource(R.mipmap.message_doorbell_stay)
                promptNameView?.text = if (event?.title?.isEmpty() == true) context.getString(
                    R.string.staying_alarm
                ) else event?.title
                val msg = context.getString(R.string.staying_alarm_tips)
                val text = java.lang.String.format(msg, name)
                val start = text.indexOf(name!!, 0, false)
                val end = start + name.length
                if (event?.content?.isEmpty() == true) {
                    alarmTextView?.text = TextStyleUtils.createPartSpannable(
                        text, start, end,
                        ContextCompat.getColor(context, R.color.black), 0, true
                    )
                } else {
                    alarmTextView?.text = event?.content
                }
            }
            else -> bindEventContent(
                context,
                event,
                deviceId,
                name,
                alarmIconView,
                promptNameView,
                alarmTextView
            )
        }
    }

    /**
     * First tests five ids in an if-chain, then dispatches the rest through a when. Branches
     * ending in return skip the closing vibrate2 and the strong-reminder loop. Every other branch,
     * including the if-chain and a null event, falls through to them. 100100 reaches this method
     * only when it is called directly, because bindEventView handles that id itself.
     */
    fun bindEventContent(
        context: Context,
        event: EventBean?,
        deviceId: String?,
        name: String?,
        iconView: ImageView?,
        promptNameView: TextView?,
        alarmTextView: TextView?
    ) {
        val eventId = event?.eventId
        // The texts for 200002 and 200003 come from getFaceNoticeText.
        if (event != null && event.eventId == 200002) {
            iconView?.setImageResource(R.mipmap.event_service_ic_bird)
            promptNameView?.text =
                context.resources.getString(R.string.bird_recognition)
            alarmTextView?.text = getFaceNoticeText(context, event)
        } else if (event != null && event.eventId == 200003) {
            iconView?.setImageResource(R.mipmap.event_service_ic_squirrel)
            promptNameView?.text =
                context.resources.getString(R.string.squirrel_detection)
            alarmTextView?.text = getFaceNoticeText(context, event)
        } else if (event != null && event.eventId == 100400) {
            iconView?.setImageResource(R.mipmap.event_service_sound_detection)
            promptNameView?.text = context.resources.getString(R.string.voice_detection)
            if (alarmTextView != null) {
                val message = context.resources.getString(R.string.sound_detection_push)
                val text = java.lang.String.format(message, name)
                // Html.fromHtml interprets markup in the template. Branches that assign the
                // formatted string directly, such as 102800 and 107000, show any markup as literal
                // text.
                val spannable = Html.fromHtml(text)
                alarmTextView.text = spannable
            }
        } else if (event != null && event.eventId == 102800) {
            iconView?.setImageResource(R.mipmap.event_service_ic_cry)
            promptNameView?.text =
                context.resources.getString(R.string.set_power_crying_detection)
            if (alarmTextView != null) {
                val message =
                    context.resources.getString(R.string.message_notice_crying_detection)
                val text = java.lang.String.format(message, name)
                alarmTextView.text = text
            }
        } else if (event != null && event.eventId == 107000) {
            iconView?.setImageResource(R.mipmap.event_service_personnel_leave)
            promptNameView?.text =
                context.resources.getString(R.string.departure_detection)
            if (alarmTextView != null) {
                val message =
                    context.resources.getString(R.string.departure_detection_tips)
                val text = java.lang.String.format(message, name)
                alarmTextView.text = text
            }
        } else {
            when (eventId) {
                100000 -> {
                    iconView?.setImageResource(R.mipmap.message_motion)
                    promptNameView?.text = context.resources.getString(R.string.alarm_motion_detect_label)
                    if (alarmTextView != null) {
                        val message =
                            context.resources.getString(R.string.message_motion_detect_tips)
                        val text = java.lang.String.format(message, name)
                        val spannable = Html.fromHtml(text)
                        alarmTextView.text = spannable
                    }
                }
                100010 -> {
                    iconView?.setImageResource(R.mipmap.event_service_ic_zonein)
                    promptNameView?.text =
                        context.resources.getString(R.string.area_intrusion_warning)
                    if (alarmTextView != null) {
                        val message =
                            context.resources.getString(R.string.notice_message_fence_detect_tips)
                        val text = java.lang.String.format(message, name)
                        alarmTextView.text = text
                    }
                }
                100011 -> {
                    iconView?.setImageResource(R.mipmap.event_service_ic_zoneout)
                    promptNameView?.text =
                        context.resources.getString(R.string.zone_exit_prompt)
                    if (alarmTextView != null) {
                        val message =
                            context.resources.getString(R.string.message_motion_out_fence_detect_tips)
                        val text = java.lang.String.format(message, name)
                        val spannable = Html.fromHtml(text)
                        alarmTextView.text = spannable
                    }
                }
                100021 -> {
                    iconView?.setImageResource(R.mipmap.event_service_ic_stay)
                    promptNameView?.text = context.resources.getString(R.string.stay_reminder)
                    if (alarmTextView != null) {
                        val message =
                            context.resources.getString(R.string.staying_alarm_tips)
                        val text = java.lang.String.format(message, name)
                        alarmTextView.text = text
                    }
                }
                100001 -> {
                    iconView?.setImageResource(R.mipmap.message_human_detection)
                    promptNameView?.text =
                        context.resources.getString(R.string.push_body_detected_alert_title)
                    if (alarmTextView != null) {
                        val message =
                            context.resources.getString(R.string.message_person_detect_tips)
                        val text = java.lang.String.format(message, name)
                        val spannable = Html.fromHtml(text)
                        alarmTextView.text = spannable
                    }
                }
                701 -> {
                    // The device type comes from busEvent rather than from the event or deviceId
                    // parameters, so this branch needs showEventNotice to have stored an event
                    // with a device id.
                    val deviceType =
                        DeviceManager.getInstance().getDeviceType2(busEvent!!.event!!.deviceId)
                    if (DeviceTypeEnum.GATEWAY == deviceType) {
                        iconView?.setImageResource(R.mipmap.gateway_infrared_select)
                        promptNameView?.text =
                            context.resources.getString(R.string.body_infrared_sensor)
                        if (alarmTextView != null) {
                            val message =
                                context.resources.getString(R.string.infrared_sensor_alarm)
                            // The gateway and plain-sensor texts both use the hub IoT name from
                            // deviceId, ioTId and ioTType, not the name parameter.
                            val infrared = java.lang.String.format(
                                message, DeviceManager.getInstance()
                                    .getHubIoTName(deviceId, event!!.ioTId, event.ioTType)
                            )
                            val spannable = Html.fromHtml(infrared)
                            alarmTextView.text = spannable
                        }
                    } else {
                        iconView?.setImageResource(R.mipmap.message_body)
                        promptNameView?.text =
                            context.resources.getString(R.string.setting_body_sensor_label)
                        if (alarmTextView != null) {
                            val message = context.resources.getString(
                                R.string.message_body_sensor_triggered_tips
                            )
                            val warn = java.lang.String.format(
                                message, DeviceManager.getInstance()
                                    .getHubIoTName(deviceId, event!!.ioTId, event.ioTType)
                            )
                            val spannable = Html.fromHtml(warn)
                            alarmTextView.text = spannable
                        }
                    }
                }
                103401 -> {
                    iconView?.setImageResource(R.mipmap.message_default_icon2)
                    // The voice-call sound is started with playLoopingForced and the method
                    // returns, so the closing vibrate and the strong-reminder loop are skipped for
                    // this id.
                    if (soundEnabled) {
                        TipHelper.getInstance()
                            .playLoopingForced(true, R.raw.voice_calls, true)
                    }
                    promptNameView?.text = context.resources.getString(R.string.voice_calls)
                    if (alarmTextView != null) {
                        val message =
                            context.resources.getString(R.string.your_device_request_speak)
                        val text = java.lang.String.format(message, name)
                        alarmTextView.text = text
                    }
                    return
                }
                103700 -> {
                    iconView?.setImageResource(R.mipmap.message_default_icon2)
                    if (soundEnabled) {
                        TipHelper.getInstance()
                            .playLoopingForced(true, R.raw.voice_calls, true)
                    }
                    promptNameView?.text = context.resources.getString(R.string.voice_calls)
                    if (alarmTextView != null) {
                        val message =
                            context.resources.getString(R.string.your_device_request_speak)
                        val text = java.lang.String.format(message, name)
                        alarmTextView.text = text
                    }
                    return
                }
                101, 102 -> {
                    // The device type is also read from busEvent here. On a gateway, 101 and 102
                    // pick the open and the close template. On other device types, both ids share
                    // the magnetometer text.
                    val deviceType =
                        DeviceManager.getInstance().getDeviceType2(busEvent!!.event!!.deviceId)
                    if (DeviceTypeEnum.GATEWAY == deviceType) {
                        iconView?.setImageResource(R.mipmap.gateway_doorsensor_select)
                        promptNameView?.text =
                            context.resources.getString(R.string.magnetic_door)
                        if (event!!.eventId == 101) {
                            if (alarmTextView != null) {
                                val message = context.resources.getString(
                                    R.string.gateway_door_open_tag_tips
                                )
                                val gate = java.lang.String.format(
                                    message, DeviceManager.getInstance()
                                        .getHubIoTName(deviceId, event.ioTId, event.ioTType)
                                )
                                val spannable = Html.fromHtml(gate)
                                alarmTextView.text = spannable
                            }
                        } else {
                            if (alarmTextView != null) {
                                val message = context.resources.getString(
                                    R.string.gateway_door_close_tag_tips
                                )
                                val gate = java.lang.String.format(
                                    message, DeviceManager.getInstance()
                                        .getHubIoTName(deviceId, event.ioTId, event.ioTType)
                                )
                                val spannable = Html.fromHtml(gate)
                                alarmTextView.text = spannable
                            }
                        }
                    } else {
                        iconView?.setImageResource(R.mipmap.message_gate)
                        promptNameView?.text =
                            context.resources.getString(R.string.setting_gate_sensor_label)
                        if (alarmTextView != null) {
                            val message = context.resources.getString(
                                R.string.message_magnetometer_sensor_triggered_tips
                            )
                            val gate = java.lang.String.format(
                                message, DeviceManager.getInstance()
                                    .getHubIoTName(deviceId, event!!.ioTId, event.ioTType)
                            )
                            val spannable = Html.fromHtml(gate)
                            alarmTextView.text = spannable
                        }
                    }
                }
                201 -> {
                    iconView?.setImageResource(R.mipmap.message_smoke)
                    promptNameView?.text =
                        context.resources.getString(R.string.setting_smoke_sensor_label)
                    if (alarmTextView != null) {
                        val message = context.resources.getString(
                            R.string.message_smoke_sensor_triggered_tips
                        )
                        val smoke = java.lang.String.format(
                            message, DeviceManager.getInstance()
                                .getHubIoTName(deviceId, event!!.ioTId, event.ioTType)
                        )
                        val spannable = Html.fromHtml(smoke)
                        alarmTextView.text = spannable
                    }
                }
                301 -> {
                    iconView?.setImageResource(R.mipmap.gateway_gas_select)
                    promptNameView?.text =
                        context.resources.getString(R.string.setting_gas_sensor_label)
                    if (alarmTextView != null) {
                        val message = context.resources.getString(
                            R.string.message_gas_sensor_triggered_tips
                        )
                        val gas = java.lang.String.format(
                            message, DeviceManager.getInstance()
                                .getHubIoTName(deviceId, event!!.ioTId, event.ioTType)
                        )
                        val spannable = Html.fromHtml(gas)
                        alarmTextView.text = spannable
                    }
                }
                // Only 100002 gets the face-alert text. 100015, which fillEventInfo pairs with it,
                // falls to the default branch instead.
                100002 -> {
                    iconView?.setImageResource(R.mipmap.event_service_ic_facedet)
                    promptNameView?.text =
                        context.resources.getString(R.string.face_alert)
                    alarmTextView?.text =
                        buildFaceAlertText(context, event, name)
                }
                3400, 100100 -> {
                    // Unlike the looping sounds, this playSound call is not gated by soundEnabled.
                    TipHelper.getInstance().playSound(R.raw.doorbell)
                    iconView?.setImageResource(R.mipmap.doorbell_small)
                    promptNameView?.setText(R.string.doorbell_label)
                    if (alarmTextView != null) {
                        val message =
                            context.resources.getString(R.string.doorbell_someone_tap_tips)
                        // This id formats the hub IoT name, while 3401 below formats the name
                        // parameter into the same template.
                        val doorbell = java.lang.String.format(
                            message, DeviceManager.getInstance()
                                .getHubIoTName(deviceId, event!!.ioTId, event.ioTType)
                        )
                        val spannable = Html.fromHtml(doorbell)
                        alarmTextView.text = spannable
                    }
                    return
                }
                3401 -> {
                    TipHelper.getInstance().playSound(R.raw.doorbell)
                    iconView?.setImageResource(R.mipmap.doorbell_small)
                    promptNameView?.setText(R.string.doorbell_label)
                    if (alarmTextView != null) {
                        val msg =
                            context.resources.getString(R.string.doorbell_someone_tap_tips)
                        val text = java.lang.String.format(msg, name)
                        val doorbell = Html.fromHtml(text)
                        alarmTextView.text = doorbell
                    }
                    return
                }
                801 -> {
                    TipHelper.getInstance().playSound(R.raw.doorbell)
                    iconView?.setImageResource(R.mipmap.gateway_flooding_select)
                    promptNameView?.setText(R.string.water)
                    val deviceName = DeviceManager.getInstance()
                        .getHubIoTName(deviceId, event!!.ioTId, event.ioTType)
                    // When the hub IoT name is empty, the ioTId number is highlighted instead. For
                    // example, ioTId 5 with an empty name highlights "5".
                    TextStyleUtils.highlightKeyword(
                        alarmTextView, R.color.color_000000,
                        context.resources.getString(R.string.gateway_flooding_tap_tips),
                        if (TextUtils.isEmpty(deviceName)) event.ioTId.toString() else deviceName
                    )
                    return
                }
                901 -> {
                    TipHelper.getInstance().playSound(R.raw.doorbell)
                    iconView?.setImageResource(R.mipmap.gateway_sos_select)
                    promptNameView?.setText(R.string.sos)
                    val deviceInfo = DeviceManager.getInstance()
                        .getHubIoTName(deviceId, event!!.ioTId, event.ioTType)
                    TextStyleUtils.highlightKeyword(
                        alarmTextView, R.color.color_000000,
                        context.resources.getString(R.string.gateway_sos_tap_tips),
                        if (TextUtils.isEmpty(deviceInfo)) event.ioTId.toString() else deviceInfo
                    )
                    return
                }
                100020 -> {
                    iconView?.setImageResource(R.mipmap.message_non_motor_vehicle)
                    if (promptNameView != null) {
                        // The elvis operator falls back only on null. An empty title or content is
                        // shown as it is, unlike the empty-only check in bindEventView.
                        promptNameView.text = (event?.title
                            ?: context.resources.getString(R.string.non_motor_vehicle_detection))
                    }
                    if (alarmTextView != null) {
                        val text = (event?.content ?: run {
                            val message = context.resources.getString(
                                R.string.message_motion_detect_tips
                            )
                            // The fallback message formats getDeviceNameOrDefault for deviceId,
                            // not the name parameter.
                            val tips = java.lang.String.format(
                                message, DeviceManager.getInstance().getDeviceNameOrDefault(deviceId)
                            )
                            Html.fromHtml(tips)
                        })
                        alarmTextView.text = text
                    }
                    return
                }
                103701 -> {
                    iconView?.setImageResource(R.mipmap.video_call_notice_icon)
                    if (promptNameView != null) {
                        promptNameView.text = (event?.title
                            ?: context.resources.getString(R.string.video_call_pop_title))
                    }
                    if (alarmTextView != null) {
                        val text = (event?.content ?: run {
                            val message = context.resources.getString(
                                R.string.text_request_talk
                            )
                            java.lang.String.format(message, name)
                        })
                        alarmTextView.text = text
                    }
                    // The sound starts after the texts are set, and the return skips the closing
                    // vibrate and strong-reminder loop.
                    if (soundEnabled) {
                        TipHelper.getInstance()
                            .playLoopingForced(true, R.raw.voice_calls, true)
                    }
                    return
                }
                109301 -> {
                    iconView?.setImageResource(R.mipmap.event_ic_online)
                    if (promptNameView != null) {
                        // let runs only for a non-null title, so a null title leaves the view's
                        // text null. The bundled label is only handed to stringOrDefault together
                        // with an existing title.
                        val text = event?.title?.let {
                            it.stringOrDefault(context.resources.getString(R.string.message_type_online_label))
                        }
                        promptNameView.text = text
                    }
                    if (alarmTextView != null) {
                        // The content follows the same rule: the formatted device-name fallback is
                        // offered to stringOrDefault only when content is non-null.
                        val text = event?.content?.let {
                            val tips = context.resources.getString(R.string.device_online_alarm_content)
                            it.stringOrDefault(java.lang.String.format(tips, name))
                        }
                        alarmTextView.text = text
                    }
                }
                109300 -> {
                    iconView?.setImageResource(R.mipmap.event_service_online_alarm)
                    if (promptNameView != null) {
                        val text = event?.title?.let {
                            it.stringOrDefault(context.resources.getString(R.string.device_offline))
                        }
                        promptNameView.text = text
                    }
                    if (alarmTextView != null) {
                        val text = event?.content?.let {
                            val tips = context.resources.getString(R.string.device_offline_alarm_content)
                            it.stringOrDefault(java.lang.String.format(tips, name))
                        }
                        alarmTextView.text = text
                    }
                }
                109302 -> {
                    iconView?.setImageResource(R.mipmap.event_ic_sleep)
                    if (promptNameView != null) {
                        val text = event?.title?.let {
                            it.stringOrDefault(context.resources.getString(R.string.device_sleep_title))
                        }
                        promptNameView.text = text
                    }
                    if (alarmTextView != null) {
                        val text = event?.content?.let {
                            val tips = context.resources.getString(R.string.device_sleep_alarm_content)
                            it.stringOrDefault(java.lang.String.format(tips, name))
                        }
                        alarmTextView.text = text
                    }
                }
                else -> {
                    if (event != null) {
                        // fillEventInfo writes into this same event, so the caller's bean gains
                        // the table's name, icon and description. The title and content then use
                        // the same null-skipping let rule as the status ids above.
                        val filled = fillEventInfo(event, null)
                        iconView?.setImageResource(filled.eventIcon)
                        if (promptNameView != null) {
                            promptNameView.text = event.title?.let { it.stringOrDefault(filled.eventName) }
                        }
                        if (alarmTextView != null) {
                            alarmTextView.text = event.content?.let { it.stringOrDefault(filled.eventDesc) }
                        }
                    }
                }
            }
        }
        // Reached by the if-chain, by the non-returning when branches and by a null event.
        // Vibration always happens here, and the strong-reminder loop starts only when sound is
        // enabled.
        TipHelper.getInstance().vibrate2()
        if (soundEnabled) {
            TipHelper.getInstance()
                .playLooping(true, R.raw.full_screen_strong_reminder_alarm)
        }
    }

    /**
     * Picks among five templates. If the face list is empty or the device has no face plan, it
     * returns the plain notice. With one face, it uses the labelled or unlabelled template. With
     * several faces, it names the first labelled face and counts the others. If no face is
     * labelled, it uses the total count. For example, three faces with only the second labelled
     * "X" give tips4 with "X", 2 and the name.
     */
    fun buildFaceAlertText(context: Context, event: EventBean?, name: String?): CharSequence {
        val faceInfoList=event?.faceInfoList
        val isFaceCharge = CloudChargePackageManager.getInstance().isFaceCharge(event?.deviceId)
        // This path returns a plain String, while every later path returns an Html Spanned.
        if (faceInfoList.isNullOrEmpty() || !isFaceCharge) {
            val message = context.resources.getString(R.string.notice_message_face_alert)
            return java.lang.String.format(message, name)
        }
        if (faceInfoList.size == 1) {
            val faceInfo = faceInfoList[0]
            // labelName is dereferenced with !!, so each face entry must carry a non-null label,
            // which may be empty.
            if (faceInfo.labelName!!.isEmpty()) {
                val message = context.resources.getString(R.string.face_alert_tips3)
                return Html.fromHtml(java.lang.String.format(message, name))
            } else {
                val message = context.resources.getString(R.string.face_alert_tips2)
                return Html.fromHtml(java.lang.String.format(message, faceInfo.labelName, name))
            }
        }
        var face: EventBean.FaceInfo? = null
        // Only the first face with a non-empty label is named. Later labelled faces are counted in
        // size - 1 without being named.
        for (faceInfo in faceInfoList) {
            if (faceInfo.labelName!!.isNotEmpty()) {
                face = faceInfo
                break
            }
        }
        if (face == null) {
            val message = context.resources.getString(R.string.face_alert_tips5)
            return Html.fromHtml(java.lang.String.format(message, faceInfoList.size, name))
        } else {
            val message = context.resources.getString(R.string.face_alert_tips4)
            return Html.fromHtml(java.lang.String.format(message, face.labelName, faceInfoList.size - 1, name))
        }
    }

    /**
     * Replaces the container listener set by initViews, so a tap dismisses through
     * onSystemNoticeClick and never reaches openEventDetail.
     */
    fun bindSystemNotice(bean: SystemNoticeBean) {
        notificationView?.setOnClickListener { v -> onSystemNoticeClick(v) }
        alarmImageView?.setImageResource(R.mipmap.care_logo_radius)
        promptNameView?.text = bean.subject
        alarmTextView?.text = bean.brief
        // No sound or vibration is started for system notices.
        TipHelper.getInstance().release()
    }

    /**
     * Only 200002 and 200003 produce text. Any other id gets an empty string.
     */
    fun getFaceNoticeText(context: Context, event: EventBean): CharSequence {
        if (event.eventId == 200002) {
            // pick the identification result with the highest confidence
            var aiIdentifyBean: AiIdentifyBean? = null
            if (!event.faceInfoList.isNullOrEmpty()) {
                // Scans every identification across every face. The strict less-than keeps the
                // earlier of equal confidences: scores 0.4, 0.9 and 0.9 keep the first 0.9.
                for (face in event.faceInfoList) {
                    if (!face.identifyList.isNullOrEmpty()) {
                        val listAi = face.identifyList
                        if (listAi != null) {
                            for (identify in listAi) {
                                if (aiIdentifyBean == null || aiIdentifyBean.confidence
                                    < identify.confidence
                                ) {
                                    aiIdentifyBean = identify
                                }
                            }
                        }
                    }
                }
            }
            val aiNames = aiIdentifyBean?.nameList
            // The first name whose languageid equals the current language is used. With no match,
            // no names or no identification, the generic bird_coming text fills the same template.
            if (!aiNames.isNullOrEmpty()) {
                for (name in aiNames) {
                    if (name != null && ZJUtil.getCurLanguage() == name.languageid) {
                        val message = context.getString(R.string.if_found_check_it_time)
                        return java.lang.String.format(message, name.aiName)
                    }
                }
            }
            val message = context.getString(R.string.if_found_check_it_time)
            return java.lang.String.format(message, context.getString(R.string.bird_coming))
        }
        if (event.eventId == 200003) {
            return context.getString(R.string.squirrel_detected_please_check_soon)
        }
        return ""
    }

    /**
     * Returns false on every path. The checks run in a fixed order: status ids 109300 to 109302
     * open nothing, then gateways open hub IoT details, then NVR and AI box devices open local
     * storage. After that, the ignored-device test sends a toast, and doorbells route by
     * eventType. Call ids go to the strong reminder or to message details. Unsupported IoT types
     * open live video, and everything else opens message detail V3.
     */
    fun openEventDetail(context: Context, alarmLayout: View): Boolean {
        when (busEvent?.event?.eventId) {
            // These ids leave before repeatCount is reset and before busEvent is dereferenced with
            // !!.
            109300, 109301, 109302 -> return false
            else -> {}
        }
        repeatCount = 0
        // Requires busEvent and its event to be non-null. onNotificationClick checks only busEvent
        // itself.
        val deviceType = DeviceManager.getInstance().getDeviceType2(busEvent!!.event!!.deviceId)
        ZJLog.d("lksdjfkldsjf", "deviceType:$deviceType")
        if (deviceType == DeviceTypeEnum.GATEWAY) {
            // This intent and the later ones without FLAG_ACTIVITY_NEW_TASK need a context that
            // can start activities without that flag.
            context.startActivity(
                Intent(
                    context,
                    GatewayHubIotDetailsActivity::class.java
                ).apply {
                    putExtra(
                        "intent_device",
                        busEvent!!.event!!.deviceId
                    )
                    putExtra("iot_type", busEvent!!.event!!.ioTType)
                    putExtra("iot_id", busEvent!!.event!!.ioTId)
                    putExtra(
                        "device_name", DeviceManager.getInstance().getHubIoTName(
                            busEvent!!.event!!.deviceId, busEvent!!.event!!.ioTId,
                            busEvent!!.event!!.ioTType
                        )
                    )
                }
            )
            return false
        }
        if (DeviceTypeEnum.NVR == deviceType || DeviceTypeEnum.AI_BOX == deviceType) {
            context.startActivity(
                Intent(
                    context,
                    NVRLocalStorageActivity::class.java
                ).apply {
                    putExtra(
                        "deviceId",
                        busEvent!!.event!!.deviceId
                    )
                }
            )
            return false
        }
        // Continues only for a non-null device id that is not the ignored one. For example, with
        // ignoredDeviceId "A" and an event from device "A", the else branch shows the toast.
        if (busEvent?.event?.deviceId != null
            && !(!TextUtils.isEmpty(ignoredDeviceId) && ignoredDeviceId == busEvent?.event?.deviceId)
        ) {
            val bean = busEvent?.event
            if (deviceType == DeviceTypeEnum.DOORBELL_SINGLE
                || deviceType == DeviceTypeEnum.DOORBELL_SPLIT
            ) {
                // On doorbell devices the choice uses eventType, not eventId. Type 100100 opens
                // the strong reminder in a new task and hides the passed alarm layout. Types
                // 101201 and 101500 open nothing, and any other type opens the real-time push
                // video with state -1.
                if (bean != null && bean.eventType == 100100) {
                    context.startActivity(
                        Intent(
                            context,
                            AlarmStrongReminderActivity::class.java
                        ).apply {
                            putExtra("deviceId", bean.deviceId)
                            putExtra("eventType", bean.eventType)
                            putExtra("intent_event_bean", bean)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                    alarmLayout.visibility = View.GONE
                } else if ((bean != null && bean.eventType == 101201) || (bean != null && bean.eventType == 101500)) {
                    return false
                } else {
                    if (busEvent != null) {
                        if (busEvent!!.event != null) {
                            context.startActivity(
                                Intent(
                                    context,
                                    PushRealTimeVideoActivity::class.java
                                ).apply {
                                    putExtra("state", -1)
                                    putExtra("deviceId", bean?.deviceId)
                                }
                            )
                            return false
                        }
                    }
                }
            } else if (bean != null && 100100 == bean.eventId
                || bean != null && 103401 == bean.eventId
                || bean != null && 103700 == bean.eventId
                || bean != null && 103701 == bean.eventId
            ) {
                // The strong reminder opens when the device status is neither offline nor sleep,
                // or when the device reports an awake ability. Otherwise only a stored
                // notification image can lead to message details.
                val deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(busEvent?.event?.deviceId).deviceInfo
                val timeLine = DeviceManager.getInstance().getDeviceStatus(busEvent!!.event!!.deviceId)
                if ((DeviceStatusEnum.OFFLINE.intValue() != timeLine && DeviceStatusEnum.SLEEP.intValue() != timeLine)
                    || deviceBean.awakeAbility == AwakeAbilityEnum.SUPPROT_AWAKE || deviceBean.awakeAbility == AwakeAbilityEnum.REMOTE_AWAKE
                ) {
                    context.startActivity(
                        Intent(
                            context,
                            AlarmStrongReminderActivity::class.java
                        ).apply {
                            putExtra("deviceId", busEvent!!.event!!.deviceId)
                            putExtra("eventType", busEvent!!.event!!.eventType)
                            putExtra("intent_event_bean", busEvent!!.event!!)
                        }
                    )
                } else {
                    val imageName = NotifyImageManager.getInstance(context).findImageName(
                        busEvent!!.event!!.deviceId,
                        busEvent!!.event!!.createTime
                    )
                    // A null or empty image name opens nothing, so a call on a sleeping device
                    // without a saved image leaves the user where they are.
                    imageName?.isEmpty()?.let {
                        if (!it) {
                            context.startActivity(
                                Intent(
                                    context,
                                    MessageDetailsActivity::class.java
                                ).apply {
                                    putExtra("intent_event_bean", busEvent!!.event)
                                    putExtra("ap_mode", false)
                                    putExtra("image_time", busEvent!!.event!!.createTime)
                                    putExtra("image_name", imageName)
                                    putExtra("deviceId", busEvent!!.event!!.deviceId)
                                }
                            )
                        }
                    }
                }
            } else if (!LocalAlgorithmManager.getSupportAIIotTypeSet().contains(bean?.ioTType)
                && !(bean != null && bean.eventId == 108200)
            ) {
                if (busEvent != null) {
                    if (busEvent!!.event != null) {
                        openLiveVideo(context, busEvent!!.event!!.deviceId)
                    }
                }
            } else {
                context.startActivity(
                    Intent(
                        context,
                        MessageDetailActivityV3::class.java
                    ).apply {
                        putExtra("refresh_message", true)
                        putExtra("deviceId", busEvent!!.event!!.deviceId)
                        putExtra("intent_event_bean", bean)
                    }
                )
            }
        } else {
            val deviceId = busEvent?.event?.deviceId
            // The toast appears only for a non-null device id. An event without a device id
            // therefore ends with nothing shown.
            deviceId?.apply {
                ToastUtil.showLong(
                    context.getString(
                        R.string.weak_notice_watch_video_tips,
                        DeviceManager.getInstance()
                            .getDeviceNameOrDefault(busEvent?.event?.deviceId)
                    )
                )
            }
        }
        return false
    }

    private fun openLiveVideo(context: Context, deviceId: String?) {
        //根据横竖屏方向调整屏幕方向
        val activitySize = HmBaseApplication.activityList.size
        // Only the most recently added activity in activityList is unlocked, and only when the
        // current configuration is landscape.
        if (activitySize > 0
            && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            HmBaseApplication.activityList[activitySize - 1].requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        // The group id is looked up from busEvent's device id, not from the deviceId parameter.
        val groupId = ZJViewerSdk.getInstance().newDeviceInstance(busEvent!!.event!!.deviceId)
            .deviceInfo.groupId
        context.startActivity(
            Intent(
                context,
                LiveVideoActivity::class.java
            ).apply {
                putExtra("groupId", groupId)
                putExtra("deviceId", deviceId)
                putExtra("intent_click_notifacetion", true)
                if (!TextUtils.isEmpty(deviceId)) {
                    // A device id containing an underscore is treated as a sub-device. Its id,
                    // name, channel, firmware version and a sub-device flag are read from
                    // getNvrSubDevInfo and added as extras.
                    if (deviceId!!.contains("_")) {
                        val subInfo = DeviceManager.getInstance().getNvrSubDevInfo(deviceId)
                        putExtra("intent_sub_device_id", subInfo.subDevID)
                        putExtra("device_name", subInfo.subDevName)
                        putExtra("intent_sub_device_channel_id", subInfo.channelID)
                        putExtra("intent_sub_device", true)
                        putExtra("check_device_version", subInfo.firmwareVersion)
                    }
                }
                // Assigning flags replaces any flags set earlier on this intent.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }

    fun showSystemNotice(context: Context, systemNoticeBean: SystemNoticeBean, hindCallback: HideCallback): View? {
        // When both brief and subject are null or empty, it returns null before loading animations
        // or touching any field, so a prompt already showing is left alone.
        if (systemNoticeBean.brief.isNullOrEmpty() && systemNoticeBean.subject.isNullOrEmpty()) {
            return null
        }
        loadAnimations(context)
        hideCallback = hindCallback
        promptView = inflatePromptView(context)
        isShow = true
        // busEvent keeps the value from the last event notice, but bindSystemNotice swaps the tap
        // listener, so that stale event is not opened from this prompt.
        bindSystemNotice(systemNoticeBean)
        return promptView
    }

    fun showEventNotice(context: Context, busEventBean: BusNotifyEvent, hindCallback: HideCallback): View {
        loadAnimations(context)
        hideCallback = hindCallback
        // busEvent must be stored before binding, because the 701, 101 and 102 branches of
        // bindEventContent read it rather than their parameters.
        busEvent = busEventBean
        promptView = inflatePromptView(context)
        isShow = true
        bindEventView(context, busEventBean)
        return promptView!!
    }


    fun inflatePromptView(context: Context): View {
        // The layout is inflated with a null parent, so layout parameters from its root are not
        // applied until the caller attaches the view.
        val view = LayoutInflater.from(context).inflate(R.layout.alarm_prompt_window, null, false)
        initViews(context, view)
        return view
    }

    /**
     * Called at the start of both show methods, so each prompt gets fresh animation instances.
     */
    private fun loadAnimations(context:Context){
        showAnim = AnimationUtils.loadAnimation(context, R.anim.alarm_prompt_in)
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.alarm_prompt_out)
    }

    /**
     * The tap listener captures this prompt's root view as alarmLayout, which openEventDetail
     * hides when it opens the doorbell strong reminder. Child views are looked up through
     * notificationView, so if that container is missing, every stored view is null and the binds
     * write nothing.
     */
    private  fun initViews(context: Context, view: View){
        notificationView = view.findViewById(R.id.notification_view)
        notificationView?.setOnClickListener { v -> onNotificationClick(context,view, v) }
        closeView = notificationView?.findViewById(R.id.close)
        alarmTextView = notificationView?.findViewById(R.id.alarm_text_tv)
        promptNameView = notificationView?.findViewById(R.id.alarm_prompt_name)
        alarmImageView = notificationView?.findViewById(R.id.alarm_image_iv)
        alarmIconView = notificationView?.findViewById(R.id.alarm_icon_iv)
        closeView?.setOnClickListener { v -> onCloseClick(v ) }
    }

    /**
     * The view is set to GONE at once and then runs the hide animation, whose end detaches it.
     * TipHelper is released even when no prompt is showing.
     */
    fun dismiss() {
        if (isShow){
            if (promptView != null && windowManager != null) {
                promptView?.visibility = View.GONE
                promptView?.startAnimation(hideAnim)
                hideAnim?.setAnimationListener(hideListener)
            }
        }

        TipHelper.getInstance().release()
    }

    fun setIgnoredDeviceId(deviceId: String?) {
        ignoredDeviceId = deviceId
    }

    /**
     * Takes effect for sounds started by later binds. A loop already started by an earlier bind is
     * not stopped here.
     */
    fun setSoundEnabled(enable: Boolean) {
        soundEnabled = enable
    }

    /**
     * Called with false from the hide listener's end callback. Calling it with true lets the next
     * dismiss animate again.
     */
    fun setShowing(showing: Boolean) {
        isShow = showing
    }

    interface HideCallback {
        /**
         * isOnlyClose is true only when the close button hid the prompt. The container tap and the
         * system-notice tap report false.
         */
        fun onPromptHidden(isOnlyClose: Boolean)
    }

}
