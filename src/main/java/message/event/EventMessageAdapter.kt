/*
 * Binds message-event list rows: each row shows an hour tag, a time, an event icon, a name, a
 * description and an optional picture, chosen from the event's IoT type and numeric event id.
 * RecyclerView calls convert, which routes rows whose itemType is not 0 into bindEventItem; that
 * method fills the views and starts picture loads through loadEventImage. The picture also follows
 * the view lifecycle: attaching a row with itemType 1 loads it when visible, detaching cancels the
 * pending load, and recycling resets the ImageView to the placeholder and clears its Glide
 * request. Every lifecycle override casts to BaseActionViewHolder, which only works because
 * createBaseViewHolder builds that type.
 */
package message.event

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.hm.base.HmBaseApplication
import com.hm.bus.adapter.BaseActionViewHolder
import com.hm.base.utils.ex.stringOrDefault
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.message.MessageNoticeManager
import com.torrelia.care.viewer.msg.MessagePrivateImageLoader
import com.torrelia.care.viewer.msg.MsgEventItemBean
import com.torrelia.care.viewer.utils.EventDisplayHelper

/**
 * Items are typed as Any but are treated as MsgEventItemBean everywhere; a row of any other type
 * throws ClassCastException in convert or on attach.
 */
class EventMessageAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_msg_event) {

    /**
     * Supplying BaseActionViewHolder here is what makes the unchecked holder casts in convert and
     * in the three lifecycle overrides succeed.
     */
    override fun createBaseViewHolder(view: View): BaseActionViewHolder {
        return BaseActionViewHolder(view)
    }

    /**
     * Both casts assume the adapter owns the holder it created and holds only MsgEventItemBean
     * rows.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        convertItem(holder as BaseActionViewHolder, item as MsgEventItemBean)
    }

    /**
     * Only itemType 0 is skipped, so those rows keep whatever the recycled holder last showed;
     * itemType 1 and any other non-zero value are bound.
     */
    fun convertItem(holder: BaseActionViewHolder, item: MsgEventItemBean) {
        if (item.itemType != 0) {
            bindEventItem(holder, item)
        }
    }

    /**
     * Returns the part after the first single space. For "abc 10:15:00" the split gives ["abc",
     * "10:15:00"] and returns "10:15:00"; for "a  b" (two spaces) index 1 is the empty string;
     * with no space the index throws and the whole input comes back unchanged.
     */
    private fun extractTime(time: String): String {
        return try {
            // A Regex of one space splits on each space separately, so runs of spaces produce
            // empty pieces instead of being merged.
            time.split(Regex(" "))[1]
        } catch (e: Exception) {
            e.printStackTrace()
            time
        }
    }

    /**
     * Runs the base adapter's attach handling first, then starts the picture load for rows whose
     * picture was deferred because the view was not yet attached during binding.
     */
    fun loadImageOnAttach(holder: BaseActionViewHolder) {
        super.onViewAttachedToWindow(holder)
        // bindingAdapterPosition is -1 (NO_POSITION) while the holder is unbound or its item was
        // removed, and it can also lag a data change, so both bounds are checked before indexing
        // data.
        val position = holder.bindingAdapterPosition
        if (position < 0 || position >= data.size) {
            return
        }
        val item = data[position] as MsgEventItemBean
        // Only itemType 1 reloads here; other non-zero types are bound but get no load on attach,
        // so they depend on the attached check inside loadEventImage.
        if (item.itemType == 1) {
            val bean = item.eventBean
            // The item's raw eventBean is used, not the resolved display bean from bindEventItem;
            // loadEventImage passes the resolved one.
            MessagePrivateImageLoader.loadWhenVisible(bean,
                holder.getView<ImageView>(R.id.eventPicIv), com.torrelia.pay.R.mipmap.preset_default)
        }
    }

    /**
     * The pending private-image load is cancelled before the base detach runs, so a request
     * finishing after detach does not write into a view that may be rebound to another row.
     */
    fun releaseImageOnDetach(holder: BaseActionViewHolder) {
        MessagePrivateImageLoader.cancelImageViewLoad(
            holder.getView<ImageView>(R.id.eventPicIv))
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * The base recycle handling runs first, then the ImageView is reset to the placeholder and any
     * Glide request on it is cleared, so a recycled holder never briefly shows the previous row's
     * picture.
     */
    fun clearImageOnRecycle(holder: BaseActionViewHolder) {
        super.onViewRecycled(holder)
        MessagePrivateImageLoader.clearImageView(holder.getView<ImageView>(R.id.eventPicIv),  com.torrelia.pay.R.mipmap.preset_default)
        // Clearing through Glide covers a load started by the Glide request manager for this view,
        // which the private loader's reset alone may not cancel.
        Glide.with(context).clear(holder.getView<ImageView>(R.id.eventPicIv))
    }

    /**
     * These three overrides only forward to the public helpers, which call the base
     * implementations themselves; calling super here as well would run the base handling twice.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        releaseImageOnDetach(holder as BaseActionViewHolder)

    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        clearImageOnRecycle(holder as BaseActionViewHolder)

    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        loadImageOnAttach(holder as BaseActionViewHolder)
    }

    /**
     *
     *
     * 消息事件
     *
     */
    @SuppressLint("SetTextI18n")
    private fun bindEventItem(holder: BaseActionViewHolder, item: MsgEventItemBean) {
        // The display bean is resolved once per bind; every field read below (id, time, device id,
        // type, texts, icon, image url) comes from it, not from item.eventBean.
        val event = EventDisplayHelper.resolveEventDisplay(item.eventBean, null)


        // The background is set on both paths because holders are reused; without the else branch
        // a row bound after a selected one would stay grey.
        if (item.isSelected) {
            holder.itemView
                .setBackgroundColor(
                    HmBaseApplication.getInstance().resources
                        .getColor(com.hm.base.R.color.color_F2F2F2)
                )
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE)
        }
        val hourTagTv: TextView = holder.getView(R.id.hourTagTv)
        val eventPicIv: ImageView = holder.getView(R.id.eventPicIv)
        val eventTimeTv: TextView = holder.getView(com.hm.base.R.id.eventTimeTv)
        val otherTip: TextView = holder.getView(R.id.otherTip)
        val eventTypeIcon: ImageView = holder.getView(R.id.eventTypeIcon)
        val eventTypeName: TextView = holder.getView(R.id.eventTypeName)
        val selectedIc: ImageView = holder.getView(R.id.selectedIc)


        // Both params objects are read and reassigned as they are; assigning layoutParams makes
        // the view request a new layout.
        val hourTagTvParams = hourTagTv.layoutParams as ViewGroup.MarginLayoutParams

        val eventTypeIconParams = eventTypeIcon.layoutParams as ViewGroup.MarginLayoutParams
        eventTypeIcon.layoutParams = eventTypeIconParams

        hourTagTv.layoutParams = hourTagTvParams




        // A null or empty hourTag hides the tag with GONE, so the row takes no space for it; only
        // rows that carry a tag show the hour header.
        if (!item.hourTag.isNullOrEmpty()) {
            hourTagTv.visibility = View.VISIBLE
            hourTagTv.text = item.hourTag
        } else {
            hourTagTv.visibility = View.GONE
        }

        // eventId drives almost all later branching; deviceId is passed on to loadEventImage and
        // also checked after the branches.
        val eventId = event.eventId
        // Shows only the part after the first space of createTime; see extractTime for the
        // fallback when there is no space.
        val eventTime = extractTime(event.createTime)
        val deviceId = event.deviceId

        // Reset to visible on every bind because several branches below set GONE, and a reused
        // holder would otherwise keep the picture hidden for the next row.
        eventPicIv.visibility = View.VISIBLE


        eventTimeTv.text = eventTime
        // This is the same object the view holds, so the margin changes below take effect in
        // place; it is reassigned at the end so the view lays out again with the final margin.
        val eventTimeTvParams = eventTimeTv.layoutParams as ViewGroup.MarginLayoutParams
        // The default top margin is dp_11 and is reset on every bind; some event ids lower it to
        // dp_5, and without this reset a reused holder would keep the smaller margin.
        eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
            .resources.getDimension(com.hm.base.R.dimen.dp_11).toInt()
        //ai云相册位置拍照
        if (event.ioTType ==  AIIoTTypeEnum.PTZ.intValue()) {
            // Events whose ioTType equals the PTZ value take this branch no matter what their
            // eventId is, using a fixed photo icon, name and tip instead of the event's own text.
            eventTypeIcon.setImageResource(com.hm.base.R.mipmap.message_photograph)
            eventTypeName.text = context.resources.getString(com.hm.base.R.string.photo_event_name)
            otherTip.text = context.resources.getString(com.hm.base.R.string.eid_defult)
            loadEventImage(event, eventPicIv, deviceId)
        } else {
            // The generic description is the default tip; specific event ids further down
            // overwrite it with content or a resource string.
            otherTip.text = event.eventDesc
            // The icon is first chosen from a fixed set of AIIoTTypeEnum values compared against
            // eventId, falling back to the bean's own eventIcon resource.
            if (eventId == AIIoTTypeEnum.AIIOT_TYPE_OLD_MAN.intValue()) {
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.ai_ic_oldman)
            } else if (eventId == AIIoTTypeEnum.AIIOT_TYPE_PET.intValue()) {
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.ai_ic_pet)
            } else if (eventId == AIIoTTypeEnum.AIIOT_TYPE_KITCHEN.intValue()) {
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.ai_ic_kitchen)
            } else if (eventId == AIIoTTypeEnum.AIIOT_TYPE_THRESHOLD.intValue()) {
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.ai_ic_gate)
            } else if (eventId == AIIoTTypeEnum.AIIOT_TYPE_CHILD.intValue()) {
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.child_detection_ic)
            }else if (eventId == AIIoTTypeEnum.AIIOT_TYPE_VEHICLE_DETECTOR.intValue()) {
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.event_service_ic_car)
            }
            else {
                eventTypeIcon.setImageResource(event.eventIcon)
            }
            // Every non-PTZ event starts a picture load here before the id-specific branches run;
            // branches that set GONE hide the view but do not cancel that load.
            loadEventImage(event, eventPicIv, deviceId)
            // The name set here is the default; several branches below replace it with the event
            // title or a resource string.
            eventTypeName.text = event.eventName
            // This chain runs after the icon chain, so any icon it sets (as for 109800 or 108300)
            // replaces the one chosen above.
            if (eventId == 100010) {
                loadEventImage(event, eventPicIv, deviceId)
            } else if (eventId == 100000) {
                loadEventImage(event, eventPicIv, deviceId)
            } else if (eventId == 100011) {
                loadEventImage(event, eventPicIv, deviceId)
            } else if (eventId == 100001) {
                loadEventImage(event, eventPicIv, deviceId)
            } else if (event.eventId == 200002) {
                loadEventImage(event, eventPicIv, deviceId)
            } else if (event.eventId == 200003) {
                loadEventImage(event, eventPicIv, deviceId)
            } else if (event.eventId == 109800) {
                // Sets the same gate icon used for the threshold enum value, whatever
                // eventBean.eventIcon would have given.
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.ai_ic_gate)
                loadEventImage(event, eventPicIv, deviceId)

            }else if(event.eventId==108300){
                // For 108300 the content and title are handed straight to stringOrDefault together
                // with a resource fallback, and both replace the eventDesc and eventName set
                // earlier.
                val content = event.content
                otherTip.text = content.stringOrDefault(context.getString(com.hm.base.R.string.car_coming))

                val title = event.title
                eventTypeName.text = title.stringOrDefault(context.getString(com.hm.base.R.string.vehicle_detection))

                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.event_service_ic_car)
                loadEventImage(event, eventPicIv, deviceId)

            }
            else if (event.eventId == 100400) {
                loadEventImage(event, eventPicIv, deviceId)
            } else if (eventId == 701) {
                // These ids hide the picture; eventTimeTv keeps the default dp_11 top margin
                // unless a branch sets dp_5.
                eventPicIv.visibility = View.GONE
            } else if (eventId == 100020) {
                eventPicIv.visibility = View.GONE
            } else if (eventId == 300002) {
                eventPicIv.visibility = View.GONE
            } else if (eventId == 100021) {
                eventPicIv.visibility = View.GONE
            } else if (eventId == 101 || eventId == 102) {
                eventPicIv.visibility = View.GONE
            } else if (eventId == 201) {
                eventPicIv.visibility = View.GONE
            } else if (eventId == 301) {
                eventPicIv.visibility = View.GONE
            } else if (eventId == 100002 || eventId == 100015) {
                // Explicitly visible again, though the view was already made visible at the start
                // of this bind.
                eventPicIv.visibility = View.VISIBLE
                loadEventImage(event, eventPicIv, deviceId)
            } else if (eventId == 100100) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                // Ids that keep a visible picture with this layout pull the time text up to a dp_5
                // top margin.
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
            } else if (eventId == 101500) {
                // These two ids show the picture view without starting another load; it keeps
                // whatever the load above placed in it.
                eventPicIv.visibility = View.VISIBLE
            } else if (eventId == 101600) {
                eventPicIv.visibility = View.VISIBLE

            } else if (eventId == 3400 || eventId == 100100) {

            } else if (eventId == 3401) {
                loadEventImage(event, eventPicIv, deviceId)
            } else if (eventId == 101201) {
                // 101201 uses the smaller margin yet hides the picture.
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
                eventPicIv.visibility = View.GONE
            } else if (eventId == 103700) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
            } else if (eventId == 103401) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
            } else if (eventId == 103701) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
                // The sound-detection icon replaces the one chosen from the enum chain or
                // eventIcon.
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.event_service_sound_detection)
            } else if (event.eventId == 102800) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.event_service_ic_cry)
            } else if (event.eventId == 107000) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.event_service_personnel_leave)
            } else if (eventId == 109700) {
                // 109700 sets its own icon, and content and title are passed directly to
                // stringOrDefault; see the comments below.
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.old_man_detection_ic)
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                // content is passed directly, so stringOrDefault decides between the content and
                // the default string, including when content is null.
                otherTip.text = event.content.stringOrDefault(context.getString(com.hm.base.R.string.elder_detected_push)
                    )
                // title is also passed directly, so stringOrDefault decides between the title and
                // the default here.
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.old_man_identification)
                )
            } else if (eventId == 109701) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                // Here content goes through a safe call: when content is null the let yields null,
                // stringOrDefault is never called, and the tip gets null text rather than the
                // fallback string. Title is passed directly, so its fallback is reached even when
                // title is null.
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.eid_erly_service_out)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.senior_coming_going)
                )
            } else if (eventId == 109702) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.eid_erly_service_fallen)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.senior_coming_going)
                )
            } else if (eventId == 109703) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.eid_erly_service_fallen)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.senior_fall_detected)
                )
            } else if (eventId == 102900) {
                // Pet events from 102900 to 102906 follow the same pattern: load and show the
                // picture, tip from content with a resource fallback inside a safe call, name from
                // the title with a fallback; only 102900 also replaces the icon.
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.ai_ic_pet)
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.pets_coming)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.pet_identification)
                )
            } else if (eventId == 102901) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.eid_pet_service_stay)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.pet_lingering_detected)
                )
            } else if (eventId == 102902) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.eid_pet_service_stay)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.pet_causing_damage)
                )
            } else if (eventId == 102903) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.pet_driking_water_desc)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.pet_driking_water)
                )
            } else if (eventId == 102904) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.pet_feeding_desc)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.pet_feeding)
                )
            } else if (eventId == 102905) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.pet_sleeping_desc)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.pet_sleeping)
                )
            } else if (eventId == 102906) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.pet_defecate_desc)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.pet_defecate)
                )
            } else if (eventId == 102500) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.eid_abnormal_service_smoke)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.kitchen_smoke_detected)
                )
            } else if (eventId == 102600) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.eid_abnormal_service_fire)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.aibox_type_fire_alarm)
                )
            } else if (eventId == 108901) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.eid_car_service_park)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.intrusion_detected)
                )
            } else if (eventId == 100017) {
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                otherTip.text = event.content?.let { it1 ->
                    it1.stringOrDefault(context.getString(com.hm.base.R.string.eid_home_service_detect)
                    )
                }
                eventTypeName.text = event.title.stringOrDefault(context.getString(com.hm.base.R.string.intrusion_detected)
                )
            } else if (eventId == 110900) {//加入快递检测
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
                // The tip is made visible in these branches; since no line here sets it GONE, this
                // only matters if the layout or other code hides it.
                otherTip.visibility = View.VISIBLE
                val content = context.getString(com.hm.base.R.string.message_item_detected_package)
                // The fallback is loaded into a local first; as with the branches above, a null
                // content leaves the tip with null text.
                otherTip.text = event.content?.let { it.stringOrDefault(content) }
                // The title also goes through a safe call here, so a null title gives the name
                // null text instead of the package-inspection string.
                eventTypeName.text = event.title?.let {
                    it.stringOrDefault(context.getString(com.hm.base.R.string.package_inspection)
                    )
                }
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.package_inspection)
            } else if (eventId == 109600) {//加入宝宝照片
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
                otherTip.visibility = View.VISIBLE
                val content = context.getString(com.hm.base.R.string.child_found_push)
                otherTip.text = event.content?.let { it.stringOrDefault(content) }
                eventTypeName.text = event.title?.let {
                    it.stringOrDefault(context.getString(com.hm.base.R.string.child_detected_push)
                    )
                }
                // The child-event branches 109600 to 109606 share one layout: visible picture,
                // dp_5 margin, visible tip, content and title behind safe calls, and the
                // child-detection icon.
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.child_detection_ic)
            }
            else if (eventId == 109604) {//加入宝宝未见事件
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
                otherTip.visibility = View.VISIBLE
                val content = context.getString(com.hm.base.R.string.children_fail_tips)
                otherTip.text = event.content?.let { it.stringOrDefault(content) }
                eventTypeName.text = event.title?.let {
                    it.stringOrDefault(context.getString(com.hm.base.R.string.children_fail)
                    )
                }
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.child_detection_ic)
            } else if (eventId == 109605) {//加入宝宝学习事件
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
                otherTip.visibility = View.VISIBLE
                val content = context.getString(com.hm.base.R.string.children_study_tips)
                otherTip.text = event.content?.let { it.stringOrDefault(content) }
                eventTypeName.text = event.title?.let {
                    it.stringOrDefault(context.getString(com.hm.base.R.string.children_study)
                    )
                }
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.child_detection_ic)
            } else if (eventId == 109601) {//加入宝宝哭泣事件
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
                otherTip.visibility = View.VISIBLE
                val content = context.getString(com.hm.base.R.string.children_crying_tips)
                otherTip.text = event.content?.let { it.stringOrDefault(content) }
                eventTypeName.text = event.title?.let {
                    it.stringOrDefault(context.getString(com.hm.base.R.string.children_crying)
                    )
                }
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.child_detection_ic)
            } else if (eventId == 109603) {//加入宝宝离开领域事件
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
                otherTip.visibility = View.VISIBLE
                val content = context.getString(com.hm.base.R.string.children_out_room_tips)
                otherTip.text = event.content?.let { it.stringOrDefault(content) }
                eventTypeName.text = event.title?.let {
                    it.stringOrDefault(context.getString(com.hm.base.R.string.children_out_room)
                    )
                }
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.child_detection_ic)
            }
            else if (eventId == 109602) {//加入宝宝进入领域事件
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
                otherTip.visibility = View.VISIBLE
                val content = context.getString(com.hm.base.R.string.children_enter_room_tips)
                otherTip.text = event.content?.let { it.stringOrDefault(content) }
                eventTypeName.text = event.title?.let {
                    it.stringOrDefault(context.getString(com.hm.base.R.string.children_enter_room)
                    )
                }
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.child_detection_ic)
            }
            else if (eventId == 109606) {//加入宝宝玩手机事件
                loadEventImage(event, eventPicIv, deviceId)
                eventPicIv.visibility = View.VISIBLE
                eventTimeTvParams.topMargin = HmBaseApplication.getInstance()
                    .resources.getDimension(com.hm.base.R.dimen.dp_5).toInt()
                otherTip.visibility = View.VISIBLE
                val content = context.getString(com.hm.base.R.string.children_play_phone_tips)
                otherTip.text = event.content?.let { it.stringOrDefault(content) }
                eventTypeName.text = event.title?.let {
                    it.stringOrDefault(context.getString(com.hm.base.R.string.children_play_phone)
                    )
                }
                eventTypeIcon.setImageResource(com.hm.base.R.mipmap.child_detection_ic)
            }
        }
        // Runs after every branch, so a device id containing an underscore (for example "abc_1")
        // hides the picture even when a branch made it visible; loads already started are not
        // cancelled.
        if (event.deviceId.contains("_")) {
            eventPicIv.visibility = View.GONE

        }
        // Reassigning the mutated params makes the view request a new layout, so the dp_11 or dp_5
        // margin chosen above is actually applied.
        eventTimeTv.layoutParams = eventTimeTvParams
    }


    /**
     * Picks one of two loaders. With a non-blank imageUrl the private loader gets the view ready
     * and loads only if the view is already attached. Otherwise a cloud image is requested using
     * names derived from the event's device id and createTime.
     */
    private fun loadEventImage(eventBean: EventBean, imageView: ImageView, deviceId: String) {
        if (!eventBean.imageUrl.isBlank()) {
            // prepareImageView is always called first with the placeholder, so a row whose view is
            // not yet attached shows the placeholder until the attach callback starts the real
            // load.
            MessagePrivateImageLoader.prepareImageView(eventBean, imageView,
                com.torrelia.pay.R.mipmap.preset_default)
            // During binding the view is usually not yet attached, so this load is skipped and
            // loadImageOnAttach performs it; for an already attached row (a rebind in place)
            // nothing else would trigger the load, which is why it runs here.
            if (imageView.isAttachedToWindow) {
                MessagePrivateImageLoader.loadWhenVisible(eventBean, imageView,
                    com.torrelia.pay.R.mipmap.preset_default)
            }

        } else {
            // With no imageUrl, the full createTime string, not just its time part, serves as the
            // key for the cloud image.
            val imagePath = eventBean.createTime
            // Looks up a stored image name for this device and createTime through the
            // MessageNoticeManager instance for this context; both the result and the raw
            // createTime are passed on to the cloud request.
            val imagePath2 = MessageNoticeManager.getInstance4(context).findImageName(eventBean.deviceId, imagePath)
            // The deviceId argument is used for the request while eventBean.deviceId is used for
            // the lookup; every caller here passes event.deviceId for both, so they match.
            GlideImageManager.getInstance().requestCloudEventImage(context, deviceId, imagePath2,
                imagePath, imageView, com.torrelia.pay.R.mipmap.preset_default)
        }
    }

}
