/*
 * Binds a list of EventBean records into a RecyclerView timeline, one row per event. setData fills
 * the item list, and onBindViewHolder calls bindViewHolder, which tags the row and its thumbnail
 * with the event, calls bindEventInfo to pick icon, title, name, time and view visibility from the
 * event id, and sets the timeline line's top margin by position. Thumbnails come from
 * loadEventImage, which reads local images when setDeviceFilter has switched on apMode and cloud
 * images otherwise; the same flag also decides which device id bindEventInfo uses. Glide requests
 * are cleared on detach and the row is rebound from the thumbnail tag on attach, so bindViewHolder
 * must run before a row is attached. Row clicks hand the tagged event to the listener set by
 * setOnItemClickListener.
 */
package com.torrelia.care.viewer.message

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickCallback
import app.util2.ShareUtils
import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.NotifyImageManager
import com.makeramen.roundedimageview.RoundedImageView

/**
 * The context supplies string resources, the Glide and image-manager calls and the dp conversion
 * in adjustTopMargin.
 */
class MessageListAdapter(private val context: Context, private val fragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for the rows. Entries are typed Any?, but bindViewHolder casts each one to
     * EventBean, so any other value, or null, throws when its row is bound.
     */
    private val items: MutableList<Any?> = mutableListOf()
    /**
     * Receiver of row clicks. It stays null until setOnItemClickListener is called, and until then
     * onItemClick drops every click.
     */
    private var listener: ClickCallback<*>? = null
    /**
     * Set to true only by setDeviceFilter, and nothing in this class sets it back. While it is
     * true, bindEventInfo uses the filter device id and loadEventImage reads local images keyed by
     * localEid instead of cloud images.
     */
    private var apMode = false
    /**
     * Device id given to setDeviceFilter. It is read only while apMode is true.
     */
    private var deviceId: String = ""
    /**
     * This adapter has a single view type, so every holder is a MessageViewHolder.
     * onBindViewHolder and the attach and detach callbacks rely on that for their casts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView adds
        // the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_message_list_item, parent, false)
        return MessageViewHolder(view)
    }

    /**
     * The adapter argument is always this adapter, passed from the click lambda in bindViewHolder.
     * The clicked view's tag is the EventBean that bindViewHolder stored, so a view without that
     * tag would throw on the cast.
     */
    private fun onItemClick(adapter: MessageListAdapter, v: View) {
        val bean = v.tag as EventBean
        adapter.listener?.onClick(bean)
    }

    /**
     * Rows are recycled, so every branch must set each view whose state it depends on. The resets
     * just below cover thumbnail, descTv and areaTv, and each branch sets the other visibilities
     * itself. Order matters: a branch that calls loadEventImage after hiding the thumbnail lets
     * that call decide the final visibility, while a branch that sets visibility after the call
     * overrides it.
     */
    fun bindEventInfo(event: EventBean, holder: MessageViewHolder) {
        val eventId = event.eventId
        val time = extractTimeOfDay(event.createTime)
        // In apMode every row uses the filter device id, whatever device the event came from;
        // otherwise the row uses the event's own id. This value feeds the name lookups and
        // loadEventImage, while the underscore check at the end still reads event.deviceId.
        val deviceId = if (apMode) {
            this.deviceId
        } else {
            event.deviceId
        }
        var deviceName = event.deviceName
        // A null or empty name falls back to the default_new_device_name string, so branches that
        // show deviceName never show a blank name.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = context.resources.getString(R.string.default_new_device_name)
        }
        // These resets run before the when because the 109900 branch hides the thumbnail and shows
        // descTv and areaTv. Without them, a recycled row would keep that layout when it is reused
        // for another event type.
        holder.thumbnail.visibility = View.VISIBLE
        holder.descTv.visibility = View.GONE
        holder.areaTv.visibility = View.GONE
        // Exact ids are matched first. Any id not listed here falls to the else block, which runs
        // ordered conditions ending in the AI box lookup. A when takes the first matching branch,
        // so an id listed here is handled only here.
        when (eventId) {
            // Camera-style branches like this one show deviceName and request a thumbnail through
            // loadEventImage, which decides whether the thumbnail and detailsTv are visible.
            100010 -> {
                holder.typeIcon.setImageResource(R.mipmap.event_service_ic_zonein)
                holder.typeTv.text = context.resources.getString(R.string.area_intrusion_warning)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            100011 -> {
                holder.typeIcon.setImageResource(R.mipmap.event_service_ic_zoneout)
                holder.typeTv.text = context.resources.getString(R.string.zone_exit_prompt)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            100001 -> {
                holder.typeIcon.setImageResource(R.mipmap.message_human_detection)
                holder.typeTv.text =
                    context.resources.getString(R.string.push_body_detected_alert_title)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            200002 -> {
                holder.typeIcon.setImageResource(R.mipmap.event_service_ic_bird)
                holder.typeTv.text = context.resources.getString(R.string.bird_recognition)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            200003 -> {
                holder.typeIcon.setImageResource(R.mipmap.event_service_ic_squirrel)
                holder.typeTv.text = context.resources.getString(R.string.squirrel_detection)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            102900 -> {
                holder.typeIcon.setImageResource(R.mipmap.ai_ic_pet)
                holder.typeTv.text = context.resources.getString(R.string.pet_identification)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            108300 -> {
                holder.typeIcon.setImageResource(R.mipmap.event_service_ic_car)
                holder.typeTv.text = context.resources.getString(R.string.vehicle_detection)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            100400 -> {
                holder.typeIcon.setImageResource(R.mipmap.event_ic_voice)
                holder.typeTv.text = context.resources.getString(R.string.voice_detection)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            // This branch loads no image. It swaps the thumbnail for the audio alarm's area and
            // type text, which the reset at the top hides again for every other event type.
            109900 -> {
                holder.typeIcon.setImageResource(R.mipmap.event_service_ic_bully)
                holder.typeTv.text = context.resources.getString(R.string.anti_bullying_detect)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
                holder.thumbnail.visibility = View.GONE
                holder.descTv.visibility = View.VISIBLE
                holder.areaTv.visibility = View.VISIBLE
                // The branch expects the event to carry audioAlarmEvent with its areaName and type
                // strings, because they are read directly.
                val audioAlarmEvent = event.audioAlarmEvent
                // Each field is written when non-empty, and its view is cleared otherwise.
                if (audioAlarmEvent.areaName.isNotEmpty()) {
                    holder.areaTv.text = audioAlarmEvent.areaName
                } else {
                    holder.areaTv.text = ""
                }
                if (audioAlarmEvent.type.isNotEmpty()) {
                    holder.descTv.text = audioAlarmEvent.type
                } else {
                    holder.descTv.text = ""
                }
            }

            // Sensor branches (701, 101/102, 201, 301) name the row by the hub IoT name. That name
            // is looked up from the chosen device id plus the event's ioTId and ioTType. These
            // rows hide the thumbnail and details, since they load no image.
            701 -> {
                holder.typeIcon.setImageResource(R.mipmap.message_human_infrared)
                holder.typeTv.text =
                    context.resources.getString(R.string.setting_body_sensor_label)
                holder.infoTv.text = DeviceManager.getInstance().getHubIoTName(
                    deviceId, event.ioTId, event.ioTType
                )
                holder.timeTv.text = time
                holder.detailsTv.visibility = View.GONE
                holder.thumbnail.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            // These three branches hide the thumbnail and details first, then call loadEventImage.
            // That call shows them again in cloud mode, or leaves them hidden in apMode when
            // localEid is empty. The name comes from DeviceManager for the chosen device id, not
            // from event.deviceName.
            100020 -> {
                holder.typeIcon.setImageResource(R.mipmap.message_non_motor_vehicle)
                holder.typeTv.text =
                    context.resources.getString(R.string.non_motor_vehicle_detection)
                holder.infoTv.text = DeviceManager.getInstance().getDeviceNameOrDefault(deviceId)
                holder.timeTv.text = time
                holder.detailsTv.visibility = View.GONE
                holder.thumbnail.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
                loadEventImage(event, holder, deviceId)
            }

            300002 -> {
                holder.typeIcon.setImageResource(R.mipmap.event_service_ic_gesture)
                holder.typeTv.text = context.resources.getString(R.string.gesture_capture)
                holder.infoTv.text = DeviceManager.getInstance().getDeviceNameOrDefault(deviceId)
                holder.timeTv.text = time
                holder.detailsTv.visibility = View.GONE
                holder.thumbnail.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
                loadEventImage(event, holder, deviceId)
            }

            100021 -> {
                holder.typeIcon.setImageResource(R.mipmap.event_service_ic_stay)
                holder.typeTv.text = context.resources.getString(R.string.stay_reminder)
                holder.infoTv.text = DeviceManager.getInstance().getDeviceNameOrDefault(deviceId)
                holder.timeTv.text = time
                holder.detailsTv.visibility = View.GONE
                holder.thumbnail.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
                loadEventImage(event, holder, deviceId)
            }

            // Both ids share one sensor layout.
            101, 102 -> {
                holder.typeIcon.setImageResource(R.mipmap.message_ate_sensor)
                holder.typeTv.text =
                    context.resources.getString(R.string.setting_gate_sensor_label)
                holder.infoTv.text = DeviceManager.getInstance().getHubIoTName(
                    deviceId, event.ioTId, event.ioTType
                )
                holder.timeTv.text = time
                holder.detailsTv.visibility = View.GONE
                holder.thumbnail.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            201 -> {
                holder.typeIcon.setImageResource(R.mipmap.message_smoke)
                holder.typeTv.text =
                    context.resources.getString(R.string.setting_smoke_sensor_label)
                holder.infoTv.text = DeviceManager.getInstance().getHubIoTName(
                    deviceId, event.ioTId, event.ioTType
                )
                holder.timeTv.text = time
                holder.detailsTv.visibility = View.GONE
                holder.thumbnail.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            301 -> {
                holder.typeIcon.setImageResource(R.mipmap.message_gas)
                holder.typeTv.text =
                    context.resources.getString(R.string.setting_gas_sensor_label)
                holder.infoTv.text = DeviceManager.getInstance().getHubIoTName(
                    deviceId, event.ioTId, event.ioTType
                )
                holder.timeTv.text = time
                holder.detailsTv.visibility = View.GONE
                holder.thumbnail.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            // Two ids share this layout. As in the branches above, loadEventImage runs last and
            // decides the thumbnail's visibility.
            100002, 100015 -> {
                holder.typeIcon.setImageResource(R.mipmap.event_service_ic_facedet)
                holder.typeTv.text = context.resources.getString(R.string.alarm_face_detect_label)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                holder.detailsTv.visibility = View.GONE
                holder.thumbnail.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
                loadEventImage(event, holder, deviceId)
            }

            // Visibility is set after loadEventImage here, so it overrides that call's choice: the
            // thumbnail and details show even in apMode when localEid is empty.
            100100 -> {
                holder.typeIcon.setImageResource(R.mipmap.message_doorbell_alert)
                holder.typeTv.setText(R.string.rings_alarm)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.thumbnail.visibility = View.VISIBLE
                holder.detailsTv.visibility = View.VISIBLE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.VISIBLE
                // The result is wrapped in parentheses: an answered event shows the
                // alarm_type_result_answer text inside "()", and any other event shows the missed
                // text.
                val answerStatus = "(${(if (event.isAnswered) context.getString(R.string.alarm_type_result_answer) else context.getString(R.string.alarm_type_result_missed))})"
                holder.answerStatusTv.text = answerStatus
            }

            101500 -> {
                holder.typeIcon.setImageResource(R.mipmap.message_doorbell_damage)
                holder.typeTv.setText(R.string.setting_anti_theft_alarm)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.thumbnail.visibility = View.VISIBLE
                holder.detailsTv.visibility = View.VISIBLE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            // This id reuses the stay icon of 100021 but uses the stay_alarm title and forces the
            // thumbnail visible after the image request.
            101600 -> {
                holder.typeIcon.setImageResource(R.mipmap.event_service_ic_stay)
                holder.typeTv.setText(R.string.stay_alarm)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.thumbnail.visibility = View.VISIBLE
                holder.detailsTv.visibility = View.VISIBLE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            else -> {
                // Ordered checks for ids not matched above. The first true condition wins, and
                // bindAiBoxEvent runs only when none of the earlier conditions match.
                when {
                    eventId == 3400 || eventId == 100100 -> {
                        holder.typeIcon.setImageResource(R.mipmap.message_doorbell)
                        holder.typeTv.setText(R.string.doorbell_label)
                        holder.infoTv.text = DeviceManager.getInstance().getHubIoTName(
                            deviceId, event.ioTId, event.ioTType
                        )
                        holder.timeTv.text = time
                        holder.detailsTv.visibility = View.GONE
                        holder.lowBatteryTip.visibility = View.GONE
                        holder.answerStatusTv.visibility = View.GONE
                        loadEventImage(event, holder, deviceId)
                    }

                    // Unlike 3400, which names the row by its hub IoT name, 3401 shows deviceName.
                    eventId == 3401 -> {
                        holder.typeIcon.setImageResource(R.mipmap.message_doorbell)
                        holder.typeTv.setText(R.string.doorbell_label)
                        holder.infoTv.text = deviceName
                        holder.timeTv.text = time
                        holder.detailsTv.visibility = View.GONE
                        holder.lowBatteryTip.visibility = View.GONE
                        holder.answerStatusTv.visibility = View.GONE
                        loadEventImage(event, holder, deviceId)
                    }

                    // Low-battery rows show the tip, with deviceName filled into the
                    // low_battery_reminder_tips template, and load no image. The template is read
                    // from the application instance rather than from context.
                    eventId == 101201 -> {
                        holder.lowBatteryTip.visibility = View.VISIBLE
                        holder.lowBatteryTip.text = String.format(
                            HmBaseApplication.getInstance()
                                .getString(R.string.low_battery_reminder_tips), deviceName
                        )
                        holder.typeTv.setText(R.string.low_battery_reminder)
                        holder.typeIcon.setImageResource(R.mipmap.message_doorbell_low_power)
                        holder.infoTv.text = deviceName
                        holder.timeTv.text = time
                        holder.thumbnail.visibility = View.GONE
                        holder.detailsTv.visibility = View.GONE
                        holder.answerStatusTv.visibility = View.GONE
                    }

                    eventId == 103700 -> {
                        holder.typeIcon.setImageResource(R.mipmap.message_voice_calls)
                        holder.typeTv.setText(R.string.voice_calls)
                        holder.infoTv.text = deviceName
                        holder.timeTv.text = time
                        loadEventImage(event, holder, deviceId)
                        holder.thumbnail.visibility = View.VISIBLE
                        holder.detailsTv.visibility = View.VISIBLE
                        holder.lowBatteryTip.visibility = View.GONE
                        holder.answerStatusTv.visibility = View.VISIBLE
                        // Refusal is checked before answered, so an event flagged both refused and
                        // answered shows text_rejected. An event with neither flag shows the
                        // missed text.
                        val answerStatus = "(${
                            when {
                                event.isRefuseAnswer -> context.getString(R.string.text_rejected)
                                event.isAnswered -> context.getString(R.string.alarm_type_result_answer)
                                else -> context.getString(R.string.alarm_type_result_missed)
                            }
                        })"
                        holder.answerStatusTv.text = answerStatus
                    }

                    eventId == 103401 -> {
                        holder.typeIcon.setImageResource(R.mipmap.message_voice_calls)
                        holder.typeTv.setText(R.string.voice_calls)
                        holder.infoTv.text = deviceName
                        holder.timeTv.text = time
                        loadEventImage(event, holder, deviceId)
                        holder.thumbnail.visibility = View.VISIBLE
                        holder.detailsTv.visibility = View.VISIBLE
                        holder.lowBatteryTip.visibility = View.GONE
                        holder.answerStatusTv.visibility = View.VISIBLE
                        // This id has no refused state, only answered or missed.
                        val answerStatus = "(${
                            if (event.isAnswered) context.getString(R.string.alarm_type_result_answer) else context.getString(
                                R.string.alarm_type_result_missed
                            )
                        })"
                        holder.answerStatusTv.text = answerStatus
                    }

                    // This id has the same three-state status as 103700, but uses the video call
                    // icon and title.
                    eventId == 103701 -> {
                        holder.typeIcon.setImageResource(R.mipmap.video_call_notice_icon)
                        holder.typeTv.setText(R.string.video_call_pop_title)
                        holder.infoTv.text = deviceName
                        holder.timeTv.text = time
                        loadEventImage(event, holder, deviceId)
                        holder.thumbnail.visibility = View.VISIBLE
                        holder.detailsTv.visibility = View.VISIBLE
                        holder.lowBatteryTip.visibility = View.GONE
                        holder.answerStatusTv.visibility = View.VISIBLE
                        val answerStatus = "(${
                            when {
                                event.isRefuseAnswer -> context.getString(R.string.text_rejected)
                                event.isAnswered -> context.getString(R.string.alarm_type_result_answer)
                                else -> context.getString(R.string.alarm_type_result_missed)
                            }
                        })"
                        holder.answerStatusTv.text = answerStatus
                    }

                    // This branch matches by ioTType rather than by id. Any id that reaches it
                    // with a PTZ-type ioTType gets the photograph label, and bindAiBoxEvent is not
                    // called for it.
                    event.ioTType == AIIoTTypeEnum.PTZ.intValue() -> {
                        holder.typeIcon.setImageResource(R.mipmap.message_photograph)
                        holder.typeTv.text =
                            context.resources.getString(R.string.photo_event_name)
                        holder.infoTv.text = deviceName
                        holder.timeTv.text = time
                        loadEventImage(event, holder, deviceId)
                        holder.lowBatteryTip.visibility = View.GONE
                        holder.answerStatusTv.visibility = View.GONE
                    }

                    // bindAiBoxEvent binds the row as a side effect of evaluating this condition.
                    // When it recognizes the id, it returns false, this branch is skipped and its
                    // binding stands. When it does not recognize the id, it returns true and the
                    // row gets the motion detection label, the fallback for every remaining id.
                    bindAiBoxEvent(eventId, deviceId, deviceName, time, event, holder) -> {
                        holder.typeIcon.setImageResource(R.mipmap.message_motion_detection)
                        holder.typeTv.text =
                            context.resources.getString(R.string.alarm_motion_detect_label)
                        holder.infoTv.text = deviceName
                        holder.timeTv.text = time
                        loadEventImage(event, holder, deviceId)
                        holder.lowBatteryTip.visibility = View.GONE
                        holder.answerStatusTv.visibility = View.GONE
                    }

                }
            }
        }
        // This check runs after every branch. When the event's own device id contains an
        // underscore, the thumbnail is hidden, whatever the branch or loadEventImage chose.
        if (event.deviceId.contains("_")) {
            holder.thumbnail.visibility = View.GONE
        }
        (holder.leftLayout).post {
            alignLineToLeftLayout(holder)
        }
    }

    /**
     * Splits on a single-space regex and returns the second piece. For example, "X 08:15:00" gives
     * "08:15:00", and with more spaces only the second piece is kept. A value with no space splits
     * into one piece, so index 1 throws; the stack trace is printed and the whole string is
     * returned unchanged, which also makes an empty input come back empty.
     */
    private fun extractTimeOfDay(createTime: String): String {
        return try {
            val splitStr = " "
            createTime.split(splitStr.toRegex()).toTypedArray()[1]
        } catch (e: Exception) {
            e.printStackTrace()
            createTime
        }
    }

    /**
     * Recycled holders can move between position 0 and other positions, so both cases write the
     * margin. The first row's vertical line starts 16dp down and every other row's line starts at
     * the top. The cast requires the line's parent to be a RelativeLayout.
     */
    fun adjustTopMargin(holder: MessageViewHolder, position: Int) {
        val params = holder.verticalLineTv.layoutParams as RelativeLayout.LayoutParams
        if (position == 0) {
            params.topMargin = ShareUtils.dpToPxWithContext(context, 16f)
            holder.verticalLineTv.layoutParams = params
        } else {
            params.topMargin = ShareUtils.dpToPxWithContext(context, 0F)
            holder.verticalLineTv.layoutParams = params
        }
    }

    // Returns true when the event id is not one of the AI box event types.
    fun bindAiBoxEvent(
        eventId: Int,
        deviceId: String,
        deviceName: String,
        time: String,
        event: EventBean,
        holder: MessageViewHolder
    ): Boolean {
        // Each matched id sets the icon, title, deviceName and time, requests the image, then
        // reaches the final return false; only the else branch returns true. Paired ids such as
        // 106900/106901 and 106800/106801 share one label.
        when (eventId) {
            100025 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_compare_face)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_compare_face)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            107400 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_quick_travel)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_quick_travel)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            107300 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_smoking_phone)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_smoking_phone)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            107200 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_smoking)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_smoking)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            107100 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_electromobile)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_electromobile)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            107001 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_on_guard)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_on_guard)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            107500 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_person_gathering)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_person_gathering)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            107600 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_brawl)
                holder.typeTv.text = context.resources.getString(R.string.aibox_type_brawl)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            107700 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_person_cross_line)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_person_cross_line)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            107000 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_leave_job)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_leave_job)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            106901 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_safe_vest)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_safe_vest)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            106900 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_safe_vest)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_safe_vest)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            106801 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_helmet)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_helmet)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            106800 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_helmet)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_helmet)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            103900 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_play_phone)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_play_phone)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            102600 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_fire_alarm)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_fire_alarm)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            // Two ids share the stranger alarm label.
            100024, 100023 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_stranger_alarm)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_stranger_alarm)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            // Two ids share the area invasion label.
            107900, 107800 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_area_invasion)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_area_invasion)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            108400 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_check_mask)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_check_mask)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            108300 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_check_car)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_check_car)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            108200 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_smoke_fire_alarm)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_smoke_fire_alarm)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            108100 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_trash_full)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_trash_full)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            108000 -> {
                holder.typeIcon.setImageResource(R.mipmap.aibox_type_area_level)
                holder.typeTv.text =
                    context.resources.getString(R.string.aibox_type_area_level)
                holder.infoTv.text = deviceName
                holder.timeTv.text = time
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            else -> {
                // Returns before touching the holder. An unmatched id leaves the row as the resets
                // in bindEventInfo left it, and the caller then applies the motion detection
                // fallback.
                return true
            }
        }
        return false
    }

    /**
     * Centers the line under leftLayout: margin = leftLayout.x + leftLayout.width / 2 −
     * verticalLineTv.width / 2, with x truncated and integer division. For x 24, width 40 and line
     * width 2, this gives 24 + (20 − 1) = 43. The cast requires the line's parent to be a
     * ConstraintLayout.
     */
    private fun alignLineToLeftLayout(holder: MessageViewHolder) {
        val params = holder.line.layoutParams as ConstraintLayout.LayoutParams
        params.leftMargin =
            holder.leftLayout.x.toInt() + (holder.leftLayout.width / 2 - holder.verticalLineTv.width / 2)
        holder.line.layoutParams = params
    }

    /**
     * Counts every entry in items, including any that are not EventBean.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Tags the thumbnail before bindEventInfo runs, so onViewAttachedToWindow can rebind from that
     * tag later. The item view tag is what onItemClick reads. Each bind replaces the previous
     * click listener on the row.
     */
    fun bindViewHolder(viewHolder: MessageViewHolder, position: Int) {
        val event = items[position] as EventBean
        viewHolder.thumbnail.tag = event
        bindEventInfo(event, viewHolder)
        adjustTopMargin(viewHolder, position)
        viewHolder.itemView.tag = event
        viewHolder.itemView.setOnClickListener { onItemClick(this, it) }
    }

    /**
     * Decides the visibility of the thumbnail and details and starts the image request; callers
     * that set visibility afterwards override it. apMode uses event.deviceId for the local lookup,
     * while cloud mode uses the deviceId argument chosen by bindEventInfo.
     */
    fun loadEventImage(
        event: EventBean,
        holder: MessageViewHolder,
        deviceId: String,
    ) {
        // Logs the inputs that choose the image source, under the requestMessageListImg tag.
        ZJLog.d(
            "requestMessageListImg",
            "apMode = $apMode  deviceID = $deviceId, LocalEid = ${event.localEid}, event.getCloudEid() = ${event.cloudEid},event.picFileID=${event.picFileID}"
        )
        if (apMode) {
            // Without a localEid there is nothing to look up locally, so the image area is hidden
            // and no request is made.
            if (TextUtils.isEmpty(event.localEid)) {
                holder.detailsTv.visibility = View.GONE
                holder.thumbnail.visibility = View.GONE
            } else {
                holder.detailsTv.visibility = View.VISIBLE
                holder.thumbnail.visibility = View.VISIBLE
                // Finds the image name from the event's device id and createTime. The name is
                // passed to requestRecordEventImage, with preset_default as the placeholder
                // resource.
                val imageName = NotifyImageManager.getInstance(context).findImageName(
                    event.deviceId,
                    event.createTime
                )
                GlideImageManager.getInstance().requestRecordEventImage(
                    context,
                    event.deviceId,
                    imageName,
                    holder.thumbnail,
                    R.mipmap.preset_default
                )
            }
        } else {
            // The cloud request is keyed by the caller's device id, the event's picFileID and
            // createTime, with preset_default as the placeholder. Unlike apMode, this path has no
            // empty check and always shows the image area.
            val imageTime = event.createTime
            val imageName = MessageNoticeManager.getInstance(context).findImageName(
                event.deviceId,
                imageTime
            )
            holder.detailsTv.visibility = View.VISIBLE
            holder.thumbnail.visibility = View.VISIBLE
            GlideImageManager.getInstance().requestCloudEventImage(
                HmBaseApplication.getInstance(),
                deviceId,
                event.picFileID,
                imageTime,
                holder.thumbnail,
                R.mipmap.preset_default
            )
            ZJLog.d(
                "requestMessageListImg",
                "imageName = $imageName  imageTime = $imageTime  deviceID = $deviceId, LocalEid = ${event.localEid}, event.getCloudEid() = ${event.cloudEid},event.picFileID=${event.picFileID}"
            )
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list have
     * no effect until setData is called again. notifyDataSetChanged then rebinds every visible
     * row.
     */
    fun setData(list: List<*>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Switches the adapter into apMode, which no code here undoes, and pins every row to this
     * device id. It triggers no refresh, so rows already bound keep their cloud binding until they
     * are rebound.
     */
    fun setDeviceFilter(deviceId: String) {
        apMode = true
        this.deviceId = deviceId
    }

    /**
     * The cast holds because onCreateViewHolder creates only MessageViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MessageViewHolder).let { bindViewHolder(it, position) }
    }

    /**
     * Rebinds the row from the event stored on the thumbnail tag, which restarts the image load
     * that detach cleared. This relies on bindViewHolder having run for the holder first;
     * otherwise the tag is not an EventBean and the cast throws.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as MessageViewHolder).let { bindEventInfo(it.thumbnail.tag as EventBean, it) }
    }

    /**
     * Clears the thumbnail's Glide request when a row leaves the window; onViewAttachedToWindow
     * starts a new load when the row returns.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        clearThumbnail(holder as MessageViewHolder)
    }

    fun clearThumbnail(holder: MessageViewHolder) {
        Glide.with(context).clear(holder.thumbnail)
    }

    /**
     * Replaces any previous listener. Nothing in this class sets it back to null.
     */
    fun setOnItemClickListener(lisener: ClickCallback<*>) {
        listener = lisener
    }

    /**
     * Looks up every row view once, at construction, so binding never repeats findViewById. Each
     * id must exist in the inflated layout, or construction throws.
     */
    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeIcon: ImageView = itemView.findViewById(R.id.message_type_iv)
        /**
         * Its tag holds the bound EventBean, which onViewAttachedToWindow reads back.
         */
        val thumbnail: RoundedImageView = itemView.findViewById(R.id.message_thumbnail_iv)
        /**
         * adjustTopMargin sets its top margin by position, and its width enters the line-centering
         * sum.
         */
        val verticalLineTv: TextView = itemView.findViewById(R.id.vertical_line_tv)
        val typeTv: TextView = itemView.findViewById(R.id.message_type_tv)
        val infoTv: TextView = itemView.findViewById(R.id.message_info_tv)
        val detailsTv: TextView = itemView.findViewById(R.id.message_details_tv)
        val lowBatteryTip: TextView = itemView.findViewById(R.id.low_battery_tip)
        val answerStatusTv: TextView = itemView.findViewById(R.id.answer_status_tv)
        val timeTv: TextView = itemView.findViewById(R.id.message_time_tv)
        /**
         * alignLineToLeftLayout reads leftLayout's position and width to set this line's left
         * margin.
         */
        val line: View = itemView.findViewById(R.id.line)
        val leftLayout: View = itemView.findViewById(R.id.left_rl)
        val descTv: TextView = itemView.findViewById(R.id.message_info_desc_tv)
        val areaTv: TextView = itemView.findViewById(R.id.message_info_area_tv)
    }

}
