/*
 * Binds one row of the playback event list, where a row stands for one or more events. A single
 * event shows its thumbnail and time, while several events show an album picture and a count. Each
 * row's height and image top margin come from the DrawRightEventLayout item. A nested horizontal
 * list under the image shows one icon per entry of eventIdList. Taps on the image go to
 * OnEventItemClickListener, passing either the single event or the row's hourEventList.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.evlevio.smarthome.viewer.ui.playback.data.DrawRightEventLayout

class EventLayoutAdapter(private val eventClickListener: OnEventItemClickListener) :
    BaseQuickAdapter<DrawRightEventLayout, BaseViewHolder>(R.layout.item_event_package) {

    override fun convert(holder: BaseViewHolder, item: DrawRightEventLayout) {
        val list = item.eventList
        val eventIdList = item.eventIdList
        val size = list.size

        val itemViewLayoutParams = holder.itemView.layoutParams
        // The row takes the height set in the item rather than wrapping its content.
        itemViewLayoutParams.height = item.height
        holder.itemView.layoutParams = itemViewLayoutParams

        // Rows with several events use a 58dp image; single-event rows use 50dp.
        val eventHeight = context.resources.getDimension(
            if (size > 1) R.dimen.dp_58 else R.dimen.dp_50
        ).toInt()

        val eventImg = holder.getView<ImageView>(R.id.eventIv)
        val eventImgLayoutParams = eventImg.layoutParams as ViewGroup.MarginLayoutParams
        eventImgLayoutParams.height = eventHeight
        eventImgLayoutParams.topMargin = item.viewTopMargin
        eventImg.layoutParams = eventImgLayoutParams
        val eventTimeOrCountTv = holder.getView<TextView>(R.id.eventTimeOrCountTv)
        val eventTimeOrCountTvLayoutParams =
            eventTimeOrCountTv.layoutParams as ViewGroup.MarginLayoutParams
        val eventPlayIc = holder.getView<ImageView>(R.id.eventPlayIc)
        val eventTypeRV = holder.getView<RecyclerView>(R.id.eventTypeRV)
        eventTypeRV.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // All four views are made visible on every bind, so a recycled row does not keep an
        // earlier visibility state.
        eventImg.visibility = View.VISIBLE
        eventPlayIc.visibility = View.VISIBLE
        eventTimeOrCountTv.visibility = View.VISIBLE
        eventTypeRV.visibility = View.VISIBLE
        // eventList must hold at least one event; an empty list makes this index throw.
        val bean = list[0]
        if (size > 1) {
            eventTimeOrCountTv?.let {
                it.text = "${size}个事件录像"
                val topMargin = context.resources.getDimension(R.dimen.dp_12).toInt()
                eventTimeOrCountTvLayoutParams.topMargin = topMargin
                it.layoutParams = eventTimeOrCountTvLayoutParams
            }
            // A recycled view may still wait for a single event's picture, which would cover the
            // album image when it arrives.
            Glide.with(context).clear(eventImg)
            eventImg.setImageResource(R.mipmap.playback_pic_album_d)
            // The position is read at tap time, not bind time, so it stays correct after items
            // above it move.
            eventImg.setOnClickListener {
                eventClickListener?.onEventListClick(
                    item.hourEventList,
                    size,
                    holder.bindingAdapterPosition
                )
            }
        } else {
            eventTimeOrCountTv?.let {
                // Shows the part of createTime after its first space; a createTime without a space
                // makes index 1 throw.
                it.text = bean.createTime.split(" ")[1]
                val topMargin = context.resources.getDimension(R.dimen.dp_4).toInt()
                eventTimeOrCountTvLayoutParams.topMargin = topMargin
                it.layoutParams = eventTimeOrCountTvLayoutParams
            }
            // Requests the single event's cloud picture for the image using its device id, picture
            // file id and creation time.
            GlideImageManager.getInstance()
                .requestCloudEventImageWithCorner(
                    context,
                    bean.deviceId,
                    bean.picFileID,
                    bean.createTime,
                    eventImg,
                    R.mipmap.playback_pic_d
                )

            eventImg.setOnClickListener {
                eventClickListener?.onSingleEventClick(bean, holder.bindingAdapterPosition)
            }
        }

        val layoutId = R.layout.dp_12_iv


        // A new layout manager and adapter are set on every bind, so the nested list always
        // reflects this row's eventIdList.
        eventTypeRV.adapter = object : BaseQuickAdapter<Int, BaseViewHolder>(layoutId, eventIdList) {
            override fun convert(holder: BaseViewHolder, item: Int) {
                val typeIv = holder.getView<ImageView>(R.id.eventTypeIc)

                val typeIvLayoutParams = typeIv.layoutParams as ViewGroup.MarginLayoutParams
                // Icons after the first get a negative 4dp left margin, so each one overlaps the
                // icon before it.
                if (holder.adapterPosition == 0) {
                    typeIvLayoutParams.leftMargin = 0
                } else {
                    typeIvLayoutParams.leftMargin =
                        -context.resources.getDimension(R.dimen.dp_4).toInt()
                }
                typeIv.layoutParams = typeIvLayoutParams
                // Each cell shows the icon of its own event type id
                val icRes = when (item) {
                    // Any id not matched here falls back to the motion icon.
                    100001 -> R.mipmap.event_ic_human
                    100002 -> R.mipmap.event_ic_facedet
                    200002 -> R.mipmap.event_ic_bird
                    200003 -> R.mipmap.event_ic_squirrel
                    else -> R.mipmap.event_ic_motion
                }
                typeIv.setImageResource(icRes)
            }
        }
    }
}
