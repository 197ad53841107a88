/*
 * Builds the rows of a message list in which date header rows and event rows alternate, using the
 * multi-item adapter's item-type mechanism. Each bind goes through bindItem, which sends type 0 to
 * the date header binder and every other type to the event binder. The event binder resolves a
 * display bean, resets the margins and visibility that recycled rows carry over, and then chooses
 * title, description, icon and picture by IoT type first and event id second. Picture loading is
 * tied to the view lifecycle: attach starts a load, detach cancels it and recycle clears the image
 * back to a placeholder. The selection mode is fixed for the adapter's lifetime.
 */
package message.event

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.log.Logger
import app.util2.DateUtil2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.LanguageEnum
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.evlevio.smarthome.viewer.glide.IGlideImageLoadCallback
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.HmBaseApplication
import com.hm.base.utils.ex.stringOrDefault
import com.hm.bus.adapter.BaseActionViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.message.MessageNoticeManager
import com.torrelia.care.viewer.msg.MessagePrivateImageLoader
import com.torrelia.care.viewer.msg.MsgEventItemBean
import com.torrelia.care.viewer.utils.EventDisplayHelper
import java.util.Date

/**
 * selectMode is read on every event bind to show the selection icon and shift the row's content
 * sideways. Because it is a constructor value, switching the mode means building a new adapter.
 * The null passed to the base class starts the adapter with no data.
 */
class MsgEventAdapter(private val selectMode: Boolean = false) :
    BaseMultiItemQuickAdapter<MsgEventItemBean, BaseActionViewHolder>(null) {

    /**
     * Worked out once, when the adapter is built, in the same yyyy-MM-dd pattern as the beans'
     * date tags, so that bindDateItem can compare the two strings directly.
     */
    private val todayTag: String = DateUtil2.formatDate("yyyy-MM-dd", Date())
    /**
     * Compared against each header's date tag to pick the localized yesterday label. It must be in
     * the same format as the tags for the string equality to match.
     */
    private val yesterdayTag: String = DateUtil2.getYesterdayDate()

    /**
     * Each registered type must match the itemType values the data beans report; a bean whose type
     * has no registered layout has no view to bind into.
     */
    init {
        // Type 0 is the date header that bindItem sends to bindDateItem.
        addItemType(0, R.layout.item_msg_date)
        // Type 1 is the event row. loadEventImage, releaseEventImage and recycleEventImage only
        // touch the picture view for this type.
        addItemType(1, R.layout.item_msg_event)
    }

    /**
     * Hook the base adapter calls for each visible row. It only forwards to bindItem, which is
     * public so the same binding can also be run from outside the adapter.
     */
    override fun convert(holder: BaseActionViewHolder, item: MsgEventItemBean) {
        bindItem(holder, item)
    }

    /**
     * Only type 0 is treated as a header; any other itemType falls through to the event layout
     * binder.
     */
    fun bindItem(holder: BaseActionViewHolder, item: MsgEventItemBean) {
        if (item.itemType == 0) {
            bindDateItem(holder, item)
            return
        }

        bindEventItem(holder, item)
    }

    private fun bindDateItem(holder: BaseActionViewHolder, bean: MsgEventItemBean) {
        // The raw tag, or empty when it is null, is the fallback text. It stays in place when a
        // tag does not split into exactly three parts.
        var dateText = bean.getDateTag().orEmpty()
        // Falls back to computing the value again only when the stored tag is empty.
        val todayTagSafe = if (todayTag.isEmpty()) DateUtil2.formatDate("yyyy-MM-dd", Date()) else todayTag
        val yesterdayTagSafe = if (yesterdayTag.isEmpty()) DateUtil2.getYesterdayDate() else yesterdayTag
        Logger.info(
            TAG,
            "todayFlag:$todayTagSafe,yesterdayFlag:$yesterdayTagSafe,dateTag:${bean.getDateTag()}"
        )
        // Checks run in order: today, then yesterday, then an empty tag, then reformatting. An
        // empty tag therefore never reaches the split, and the header text stays empty.
        when {
            todayTagSafe == bean.getDateTag() -> {
                dateText = HmBaseApplication.getInstance().getString(R.string.day_title)
            }

            yesterdayTagSafe == bean.getDateTag() -> {
                dateText = HmBaseApplication.getInstance().getString(R.string.yesterday)
            }

            bean.getDateTag().isNullOrEmpty() -> {

            }

            else -> {
                // Splitting a yyyy-MM-dd tag on "-" gives three parts: year, month and day. Only
                // the month and day parts are shown.
                val dateArray = bean.getDateTag().split("-")
                if (dateArray.size == 3) {
                    // When the current language value equals zh_CN, the month and day each get a
                    // suffix from calender_m and calender_sun. Other languages get month/day, so
                    // parts [y, m, d] become "m/d".
                    dateText = if (ZJUtil.getCurLanguage() == LanguageEnum.zh_CN.intValue()) {
                        dateArray[1] + HmBaseApplication.getInstance().getString(R.string.calender_m) + dateArray[2] + HmBaseApplication.getInstance()
                            .getString(R.string.calender_sun)
                    } else {
                        dateArray[1] + "/" + dateArray[2]
                    }
                }
            }
        }

        holder.getView<TextView>(R.id.msgDateTv).text = dateText
        // The count is followed directly by the some_items string. For example, a count of 5 gives
        // "5" plus that suffix, with no space added by the code.
        holder.getView<TextView>(R.id.eventCountTv).text =
            bean.getEventCount().toString() + HmBaseApplication.getInstance().getString(R.string.some_items)
    }

    private fun bindEventItem(holder: BaseActionViewHolder, bean: MsgEventItemBean) {
        // All the later reads in this method (id, time, device, texts, icon) come from this
        // resolved bean, not from bean.eventBean directly.
        val eventBean = EventDisplayHelper.resolveEventDisplay(bean.eventBean, null)
        // Used for most of the id checks in the inner when below. displayEid and repeated
        // getEventId() calls read the same value.
        val eventId = eventBean.getEventId()
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The first row of a group gets the dp_16 top gap. The other rows are set back to 0
            // explicitly, because a recycled view would otherwise keep a gap from the row it
            // showed before.
            topMargin = if (bean.isFirstInGroup()) {
                HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_16).toInt()
            } else {
                0
            }
            // Assigning the params back goes through setLayoutParams, which requests a new layout
            // so the changed margin takes effect.
            holder.itemView.layoutParams = this
        }

        val hourTagTv = holder.getView<TextView>(R.id.hourTagTv)
        val eventPicIv = holder.getView<ImageView>(R.id.eventPicIv)
        val eventTimeTv = holder.getView<TextView>(R.id.eventTimeTv)
        val otherTip = holder.getView<TextView>(R.id.otherTip)
        val eventTypeIcon = holder.getView<ImageView>(R.id.eventTypeIcon)
        val eventTypeName = holder.getView<TextView>(R.id.eventTypeName)
        val selectIc = holder.getView<ImageView>(R.id.selectedIc)

        val hourTagLayoutParam = hourTagTv.layoutParams as ViewGroup.MarginLayoutParams
        val eventTypeIconLayoutParam = eventTypeIcon.layoutParams as ViewGroup.MarginLayoutParams

        // In select mode the selection icon is shown and the hour tag and type icon use the dp_10
        // and dp_83 left margins; otherwise the icon is gone and dp_15 and dp_63 are used. Both
        // branches set both margins, so a recycled row never keeps the other mode's values.
        if (selectMode) {
            selectIc.visibility = View.VISIBLE
            hourTagLayoutParam.leftMargin =
                HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_10).toInt()
            eventTypeIconLayoutParam.leftMargin =
                HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_83).toInt()
        } else {
            selectIc.visibility = View.GONE
            hourTagLayoutParam.leftMargin =
                HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_15).toInt()
            eventTypeIconLayoutParam.leftMargin =
                HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_63).toInt()
        }
        // The params were changed in place above; assigning them back requests the layout pass
        // that applies the new margins.
        eventTypeIcon.layoutParams = eventTypeIconLayoutParam
        hourTagTv.layoutParams = hourTagLayoutParam
        // The checkmark image follows the bean's isSelected flag on every bind, so it shows
        // correctly in both modes even while the icon itself is hidden.
        selectIc.setImageResource(
            if (bean.isSelected) {
                R.mipmap.select_ic
            } else {
                R.mipmap.unselect_ic
            }
        )

        /**
         * 时间标签
         */
        if (bean.hourTag.isNullOrEmpty()) {
            // A missing or empty hour tag hides the label completely, so no blank line is left.
            hourTagTv.visibility = View.GONE
        } else {
            hourTagTv.visibility = View.VISIBLE
            // Set on every bind that has a tag, replacing any text left from the recycled row.
            hourTagTv.text = bean.hourTag
        }
        val displayEid = eventBean.getEventId()
        // Only the time-of-day part of the creation time is shown; see extractTime.
        val time = extractTime(eventBean.getCreateTime())
        val deviceId = eventBean.getDeviceId()
        var deviceName = eventBean.getDeviceName()
        // When the event has a device id, the name comes from the SDK's device info and replaces
        // the event's own name. If no device info is found, the name becomes empty, even if the
        // event carried one.
        if (!TextUtils.isEmpty(deviceId)) {
            val deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
            deviceName = if (deviceBean != null) deviceBean.deviceName ?: "" else ""
        }
        // An empty name, from either source, becomes the default device name string. Only the
        // 101201 branch uses deviceName, as the argument to its formatted reminder.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = context.resources.getString(R.string.default_new_device_name)
        }

        // The image view is tagged with the cloud event id of the row it is currently bound to.
        eventPicIv.tag = eventBean.getCloudEid()
        // The picture is visible by default. Branches below may hide it, and the device id check
        // at the end can hide it after every branch.
        eventPicIv.visibility = View.VISIBLE
        eventTimeTv.text = time
        (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The time label's top margin goes back to dp_11 on every bind, and only the branches
            // that want dp_5 change it. This edit is made in place and only takes effect when the
            // params are assigned back at the end of the method.
            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_11).toInt()
            // A handled flag of 0 gives the darker color_333333 title. Any other value gives
            // color_999999.
            eventTypeName.setTextColor(
                if (eventBean.getHandledFlag() == 0) {

                    HmBaseApplication.getInstance().getColor(R.color.color_333333)
                } else {
                    HmBaseApplication.getInstance().getColor(R.color.color_999999)
                }
            )
        }
        when {

            // IoT type is checked before event id, so an event whose IoT type matches one of these
            // branches never reaches the id-specific handling in the else branch.
            eventBean.getIoTType() == AIIoTTypeEnum.PTZ.intValue() -> {
                // The PTZ branch uses a fixed icon and the photo_event_name title but shows the
                // event's own description.
                eventTypeIcon.setImageResource(R.mipmap.message_photograph)
                eventTypeName.text = context.resources.getString(R.string.photo_event_name)
                otherTip.text = eventBean.getEventDesc()
                eventPicIv.visibility = View.VISIBLE
                loadEventPicture(eventBean, eventPicIv, deviceId)
            }

            // This branch and the child, pet, kitchen, threshold and vehicle branches take icon,
            // content and title from the resolved bean and always request the event picture.
            eventBean.getIoTType() == AIIoTTypeEnum.AIIOT_TYPE_OLD_MAN.intValue() -> {
                eventPicIv.visibility = View.VISIBLE
                loadEventPicture(eventBean, eventPicIv, deviceId)
                eventTypeIcon.setImageResource(eventBean.getEventIcon())
                otherTip.text = eventBean.getContent()
                eventTypeName.text = eventBean.getTitle()
            }

            eventBean.getIoTType() == AIIoTTypeEnum.AIIOT_TYPE_CHILD.intValue() -> {
                eventPicIv.visibility = View.VISIBLE
                loadEventPicture(eventBean, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                // Only the child IoT branch moves the time label to dp_5; the other IoT branches
                // keep the dp_11 set earlier.
                eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                }
                otherTip.visibility = View.VISIBLE
                otherTip.text = eventBean.getContent()
                eventTypeName.text = eventBean.getTitle()
                eventTypeIcon.setImageResource(eventBean.getEventIcon())
            }

            eventBean.getIoTType() == AIIoTTypeEnum.AIIOT_TYPE_PET.intValue() -> {
                loadEventPicture(eventBean, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTypeIcon.setImageResource(eventBean.getEventIcon())
                otherTip.text = eventBean.getContent()
                eventTypeName.text = eventBean.getTitle()
            }

            eventBean.getIoTType() == AIIoTTypeEnum.AIIOT_TYPE_KITCHEN.intValue() -> {
                loadEventPicture(eventBean, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTypeIcon.setImageResource(eventBean.getEventIcon())
                otherTip.text = eventBean.getContent()
                eventTypeName.text = eventBean.getTitle()

            }

            eventBean.getIoTType() == AIIoTTypeEnum.AIIOT_TYPE_THRESHOLD.intValue() -> {
                loadEventPicture(eventBean, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTypeIcon.setImageResource(eventBean.getEventIcon())
                otherTip.text = eventBean.getContent()
                eventTypeName.text = eventBean.getTitle()
            }

            eventBean.getIoTType() == AIIoTTypeEnum.AIIOT_TYPE_VEHICLE_DETECTOR.intValue() -> {
                loadEventPicture(eventBean, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTypeIcon.setImageResource(eventBean.getEventIcon())
                // The vehicle branch passes car_coming and vehicle_detection as the
                // stringOrDefault fallbacks. Because of the ?. call, a null content or title
                // leaves a null text.
                otherTip.text = eventBean.getContent()?.stringOrDefault(context.resources.getString(R.string.car_coming))
                eventTypeName.text = eventBean.getTitle()?.stringOrDefault(context.resources.getString(R.string.vehicle_detection))
            }

            else -> {
                // Defaults for every id-specific row: description, icon and event name from the
                // bean, with the description visible. Inner branches that set nothing leave these
                // values in place.
                otherTip.text = eventBean.getEventDesc()
                eventTypeIcon.setImageResource(eventBean.getEventIcon())
                eventTypeName.text = eventBean.getEventName()
                otherTip.visibility = View.VISIBLE

                // Branches are tried top to bottom and only the first matching id runs. An id
                // repeated further down is shadowed by the earlier match.
                when {

                    // This id gets fixed drawables in both the type icon and the picture view
                    // instead of a loaded image, and its description is hidden.
                    displayEid == 500001 -> {
                        eventTypeIcon.setImageResource(R.mipmap.ic_upload_video_fail_bg)
                        eventPicIv.setImageResource(R.mipmap.ic_upload_video_fail)
                        eventPicIv.visibility = View.VISIBLE
                        otherTip.text = eventBean.getEventDesc()
                        otherTip.visibility = View.GONE
                        eventTypeName.text = eventBean.getEventName()
                    }

                    // This id replaces the bean's name and description with fixed resource strings
                    // and a fixed icon, and moves the time label up to dp_5.
                    eventBean.getEventId() == 100010 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE

                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        otherTip.text = context.getString(R.string.message_item_detected_area_intrusion)
                        eventTypeName.text = context.getString(R.string.area_intrusion_warning)
                        eventTypeIcon.setImageResource(R.mipmap.event_service_ic_zonein)
                    }

                    // Content and title come from the bean, but the icon is a fixed ai_ic_gate
                    // drawable and not the bean's own icon.
                    eventBean.getEventId() == 109800 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTypeIcon.setImageResource(R.mipmap.ai_ic_gate)
                        otherTip.text = eventBean.getContent()
                        eventTypeName.text = eventBean.getTitle()
                    }

                    // This branch and the next three only load and show the picture, keeping the
                    // default texts and icon.
                    eventBean.getEventId() == 100000 -> {
                        eventPicIv.visibility = View.VISIBLE
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }

                    eventBean.getEventId() == 100011 -> {
                        eventPicIv.visibility = View.VISIBLE
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }

                    eventBean.getEventId() == 100001 -> {
                        eventPicIv.visibility = View.VISIBLE
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }

                    eventBean.getEventId() == 200002 -> {
                        eventPicIv.visibility = View.VISIBLE
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }

                    eventBean.getEventId() == 200003 -> {
                        // Visibility is not touched here, so the picture stays at the VISIBLE set
                        // at the start of the bind.
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }
                    // Either of these two ids gets the same fixed face-detection strings and icon.
                    eventBean.getEventId() == 100002 || eventBean.getEventId() == 100015 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        otherTip.text = context.getString(R.string.message_item_detected_person_face)
                        eventTypeName.text = context.getString(R.string.alarm_face_detect_label)
                        eventTypeIcon.setImageResource(R.mipmap.event_service_ic_facedet)
                    }

                    eventBean.getEventId() == 102900 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        // Bean content and title are used with the pet resource strings passed as
                        // the stringOrDefault fallbacks.
                        otherTip.text = eventBean.getContent().stringOrDefault(context.getString(R.string.message_item_detected_pet))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.pet_identification))
                        eventTypeIcon.setImageResource(R.mipmap.ai_ic_pet)
                    }

                    // Bean texts with the vehicle strings as fallbacks, shown with a fixed car
                    // icon.
                    eventBean.getEventId() == 108300 -> {
                        otherTip.text = eventBean.getContent().stringOrDefault(context.resources.getString(R.string.car_coming))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.resources.getString(R.string.vehicle_detection))
                        eventTypeIcon.setImageResource(R.mipmap.event_service_ic_car)
                        eventPicIv.visibility = View.VISIBLE
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }

                    eventBean.getEventId() == 100400 -> {
                        // The picture view is hidden here, yet loadEventPicture is still called
                        // and its request is issued into the hidden view.
                        eventPicIv.visibility = View.GONE
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }

                    // Rows for this id, and for 101, 102, 201 and 301 below, hide the picture and
                    // start no load, so only the default texts and icon are shown.
                    eventId == 701 -> {
                        eventPicIv.visibility = View.GONE
                    }

                    eventId == 100020 -> {
                        eventPicIv.visibility = View.GONE
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }

                    eventId == 300002 -> {
                        eventPicIv.visibility = View.GONE
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }

                    eventId == 100021 -> {
                        eventPicIv.visibility = View.GONE
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }

                    eventId == 101 || eventId == 102 -> {
                        eventPicIv.visibility = View.GONE
                    }

                    eventId == 201 -> {
                        eventPicIv.visibility = View.GONE
                    }

                    eventId == 301 -> {
                        eventPicIv.visibility = View.GONE
                    }

                    eventBean.getEventId() == 100100 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        // The description becomes the answered or missed string wrapped in
                        // parentheses, for example "(" + answer string + ")", chosen by
                        // isAnswered.
                        otherTip.text = "(${
                            if (eventBean.isAnswered()) {
                                context.getString(R.string.alarm_type_result_answer)
                            } else {
                                context.getString(R.string.alarm_type_result_missed)
                            }
                        })"
                    }

                    eventId == 101500 -> {
                        eventPicIv.visibility = View.VISIBLE
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }

                    eventId == 101600 -> {
                        eventPicIv.visibility = View.VISIBLE
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }

                    // Leaves the default description set before this when block in place.
                    eventId == 3400 -> {
                        // No visibility change, so the picture stays visible from the default set
                        // at the start of the bind.
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }

                    eventId == 3401 -> {
                        eventPicIv.visibility = View.GONE
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                    }

                    eventId == 101201 -> {
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        // The reminder text is formatted with the device name resolved earlier,
                        // which may be the default device name when the SDK had none.
                        otherTip.text = String.format(
                            HmBaseApplication.getInstance().getString(R.string.low_battery_reminder_tips),
                            deviceName
                        )
                        eventPicIv.visibility = View.GONE
                    }

                    eventId == 103700 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        // Rejected is checked before answered, so an event that reports both shows
                        // the rejected text.
                        otherTip.text = "(${
                            if (eventBean.isRefuseAnswer()) {
                                context.getString(R.string.text_rejected)
                            } else if (eventBean.isAnswered()) {
                                context.getString(R.string.alarm_type_result_answer)
                            } else {
                                context.getString(R.string.alarm_type_result_missed)
                            }
                        })"
                    }

                    eventId == 103401 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE

                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE

                        // Same two-way answered or missed text as the 100100 branch, without the
                        // rejected case.
                        otherTip.text = "(${
                            if (eventBean.isAnswered()) {
                                context.getString(R.string.alarm_type_result_answer)
                            } else {
                                context.getString(R.string.alarm_type_result_missed)
                            }
                        })"
                    }

                    eventId == 103701 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE

                        otherTip.text = "(${
                            if (eventBean.isRefuseAnswer()) {
                                context.getString(R.string.text_rejected)
                            } else if (eventBean.isAnswered()) {
                                context.getString(R.string.alarm_type_result_answer)
                            } else {
                                context.getString(R.string.alarm_type_result_missed)
                            }
                        })"
                    }

                    eventBean.getEventId() == 102800 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        // Fixed strings and icon replace the bean's own texts for this id.
                        otherTip.text = context.getString(R.string.message_notice_detected_crying)
                        eventTypeName.text = context.getString(R.string.set_power_crying_detection)
                        eventTypeIcon.setImageResource(R.mipmap.event_service_ic_cry)
                    }

                    eventBean.getEventId() == 107000 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        // Fixed strings and icon replace the bean's own texts for this id.
                        otherTip.text = context.getString(R.string.message_item_detected_departure)
                        eventTypeName.text = context.getString(R.string.departure_detection)
                        eventTypeIcon.setImageResource(R.mipmap.event_service_personnel_leave)
                    }

                    eventBean.getEventId() == 100400 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        otherTip.text = context.getString(R.string.message_notice_detected_sound)
                        eventTypeName.text = context.getString(R.string.voice_detection)
                        eventTypeIcon.setImageResource(R.mipmap.event_service_sound_detection)
                    }

                    eventId == 109700 -> {
                        // This branch and the senior branches after it use bean content and title,
                        // with resource strings passed as the stringOrDefault fallbacks. Only this
                        // one sets a fixed icon; the others keep the default icon.
                        eventTypeIcon.setImageResource(R.mipmap.old_man_detection_ic)
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent().stringOrDefault(context.getString(R.string.elder_detected_push))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.old_man_identification))
                    }

                    eventId == 109701 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        // With ?. a null content leaves a null text and does not reach the
                        // fallback call.
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.eid_erly_service_out))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.senior_coming_going))
                    }

                    eventId == 109702 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.eid_erly_service_fallen))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.senior_coming_going))
                    }

                    eventId == 109703 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.eid_erly_service_fallen))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.senior_fall_detected))
                    }

                    eventId == 102900 -> {
                        eventTypeIcon.setImageResource(R.mipmap.ai_ic_pet)
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.pets_coming))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.pet_identification))
                    }

                    eventId == 102901 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        // 102901 and 102902 share the same description fallback string but use
                        // different title fallbacks.
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.eid_pet_service_stay))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.pet_lingering_detected))
                    }

                    eventId == 102902 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.eid_pet_service_stay))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.pet_causing_damage))
                    }

                    eventId == 102903 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.pet_driking_water_desc))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.pet_driking_water))
                    }

                    eventId == 102904 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.pet_feeding_desc))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.pet_feeding))
                    }

                    eventId == 102905 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.pet_sleeping_desc))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.pet_sleeping))
                    }

                    eventId == 102906 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.pet_defecate_desc))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.pet_defecate))
                    }

                    eventId == 102500 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        // Kitchen smoke and fire ids keep the default icon and use resource
                        // fallbacks for the texts.
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.eid_abnormal_service_smoke))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.kitchen_smoke_detected))
                    }

                    eventId == 102600 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.eid_abnormal_service_fire))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.aibox_type_fire_alarm))
                    }

                    eventId == 108901 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        // 108901 and 100017 share the intrusion_detected title fallback but use
                        // different description fallbacks.
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.eid_car_service_park))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.intrusion_detected))
                    }

                    eventId == 100017 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.eid_home_service_detect))
                        eventTypeName.text = eventBean.getTitle().stringOrDefault(context.getString(R.string.intrusion_detected))
                    }

                    // This branch and the child-event branches after it follow one pattern: load
                    // and show the picture, move the time label to dp_5, use bean texts with
                    // resource fallbacks and set a fixed icon.
                    eventId == 110900 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.message_item_detected_package))
                        eventTypeName.text = eventBean.getTitle()?.stringOrDefault(context.getString(R.string.package_inspection))
                        eventTypeIcon.setImageResource(R.mipmap.package_inspection)
                    }

                    eventId == 109600 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.child_found_push))
                        eventTypeName.text = eventBean.getTitle()?.stringOrDefault(context.getString(R.string.child_detected_push))
                        // All the child-event ids share child_detection_ic; only their text
                        // fallbacks differ.
                        eventTypeIcon.setImageResource(R.mipmap.child_detection_ic)
                    }

                    eventId == 109604 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.children_fail_tips))
                        eventTypeName.text = eventBean.getTitle()?.stringOrDefault(context.getString(R.string.children_fail))
                        eventTypeIcon.setImageResource(R.mipmap.child_detection_ic)
                    }

                    eventId == 109605 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.children_study_tips))
                        eventTypeName.text = eventBean.getTitle()?.stringOrDefault(context.getString(R.string.children_study))
                        eventTypeIcon.setImageResource(R.mipmap.child_detection_ic)
                    }

                    eventId == 109601 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.children_crying_tips))
                        eventTypeName.text = eventBean.getTitle()?.stringOrDefault(context.getString(R.string.children_crying))
                        eventTypeIcon.setImageResource(R.mipmap.child_detection_ic)
                    }

                    eventId == 109603 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.children_out_room_tips))
                        eventTypeName.text = eventBean.getTitle()?.stringOrDefault(context.getString(R.string.children_out_room))
                        eventTypeIcon.setImageResource(R.mipmap.child_detection_ic)
                    }

                    eventId == 109602 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.children_enter_room_tips))
                        eventTypeName.text = eventBean.getTitle()?.stringOrDefault(context.getString(R.string.children_enter_room))
                        eventTypeIcon.setImageResource(R.mipmap.child_detection_ic)
                    }

                    eventId == 109606 -> {
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                        eventTimeTv.layoutParams = (eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_5).toInt()
                        }
                        otherTip.visibility = View.VISIBLE
                        otherTip.text = eventBean.getContent()?.stringOrDefault(context.getString(R.string.children_play_phone_tips))
                        eventTypeName.text = eventBean.getTitle()?.stringOrDefault(context.getString(R.string.children_play_phone))
                        eventTypeIcon.setImageResource(R.mipmap.child_detection_ic)
                    }

                    else -> {
                        // Any other id keeps the default texts and icon and always loads and shows
                        // the picture.
                        loadEventPicture(eventBean, eventPicIv, deviceId)
                        eventPicIv.visibility = View.VISIBLE
                    }
                }
            }
        }

        // This runs after every branch, so a device id that contains "_" hides the picture even
        // where a branch made it visible or started a load.
        if (eventBean.getDeviceId().contains("_")) {
            eventPicIv.visibility = View.GONE
        }
        // Assigning the same params object back calls setLayoutParams and requests a layout, which
        // applies the time label margin edited in place during this bind.
        eventTimeTv.layoutParams = eventTimeTv.layoutParams
    }

    /**
     * Builds holders of the subclass the adapter is typed on, so convert and the lifecycle hooks
     * receive BaseActionViewHolder.
     */
    override fun createBaseViewHolder(view: View): BaseActionViewHolder = BaseActionViewHolder(view)

    /**
     * Runs the base attach handling first and then starts the picture load for event rows only. A
     * position of -1 (no longer bound) or one past the data size returns early, so data[position]
     * is never out of range.
     */
    fun loadEventImage(holder: BaseActionViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        if (holder.itemViewType != 1 || position < 0 || position >= data.size) {
            return
        }
        val event = data[position].eventBean
        // The load is given the event bean and the preset_default placeholder, and it targets the
        // same eventPicIv that bindEventItem prepared.
        MessagePrivateImageLoader.loadWhenVisible(
            event,
            holder.getView<ImageView>(R.id.eventPicIv),
            R.mipmap.preset_default
        )
    }

    /**
     * Cancels any pending load on the event picture before the base detach handling, so a request
     * does not finish into a view that has left the window.
     */
    fun releaseEventImage(holder: BaseActionViewHolder) {
        if (holder.itemViewType == 1) {
            MessagePrivateImageLoader.cancelImageViewLoad(holder.getView<ImageView>(R.id.eventPicIv))
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Routes the attach callback into loadEventImage, which also calls the base implementation.
     */
    override fun onViewAttachedToWindow(holder: BaseActionViewHolder) {
        loadEventImage(holder)
    }

    /**
     * Routes the detach callback into releaseEventImage, which also calls the base implementation.
     */
    override fun onViewDetachedFromWindow(holder: BaseActionViewHolder) {
        releaseEventImage(holder)
    }

    /**
     * Routes the recycle callback into recycleEventImage, which also calls the base
     * implementation.
     */
    override fun onViewRecycled(holder: BaseActionViewHolder) {
        recycleEventImage(holder)
    }

    /**
     * After the base recycle handling, an event row's picture is reset to the placeholder by the
     * private loader and any Glide request on it is cleared, so the reused view does not show the
     * previous row's image.
     */
    fun recycleEventImage(holder: BaseActionViewHolder) {
        super.onViewRecycled(holder)
        if (holder.itemViewType == 1) {
            MessagePrivateImageLoader.clearImageView(
                holder.getView<ImageView>(R.id.eventPicIv),
                R.mipmap.preset_default
            )
            Glide.with(context).clear(holder.getView<ImageView>(R.id.eventPicIv))
        }
    }

    /**
     * Returns the part after the first space. For "yyyy-MM-dd HH:mm:ss" that is "HH:mm:ss". A
     * string with no space makes index 1 out of range; the exception is caught and the whole
     * string is returned unchanged.
     */
    private fun extractTime(createTime: String): String {
        return try {
            createTime.split(" ".toRegex()).toTypedArray()[1]
        } catch (e: Exception) {
            e.printStackTrace()
            createTime
        }
    }

    /**
     * Two paths: a non-blank image URL is handed to the private image loader, which prepares the
     * view with the placeholder and returns at once. Otherwise a cloud event image is requested
     * through GlideImageManager, using the device id, picture file id and creation time.
     */
    private fun loadEventPicture(bean: EventBean, view: ImageView, deviceId: String) {
        // A blank URL, including one made only of spaces, takes the cloud request path.
        if (bean.getImageUrl().isNotBlank()) {
            MessagePrivateImageLoader.prepareImageView(bean, view, R.mipmap.preset_default)
            return
        }
        val createTime = bean.getCreateTime()
        val eventImage = MessageNoticeManager.getInstance4(context).findImageName(bean.getDeviceId(), createTime)
        // The request gets the preset_default placeholder, the same one used by the attach and
        // recycle handling, so every path shows the same default image.
        GlideImageManager.getInstance()
            .requestCloudEventImage(
                context,
                deviceId,
                bean.getPicFileID(),
                createTime,
                view,
                R.mipmap.preset_default,
                object : IGlideImageLoadCallback {
                    override fun onFailed() {

                        bean.getLocalEid()
                        bean.getCloudEid()
                        bean.getEventType()
                        bean.getPicFileID()
                    }

                    override fun onSuccess(image: Drawable) {

                        bean.getLocalEid()
                        bean.getCloudEid()
                        bean.getEventType()
                        bean.getPicFileID()
                    }
                })
        bean.getLocalEid()
        bean.getCloudEid()
        bean.getEventType()
        bean.getPicFileID()
    }

    /**
     * Private holder for the log tag used by bindDateItem.
     */
    private companion object {
        private val TAG = "MsgEventAdapter"
    }
}
