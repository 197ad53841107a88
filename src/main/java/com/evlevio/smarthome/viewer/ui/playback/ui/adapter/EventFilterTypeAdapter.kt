/*
 * Binds the event type filter chips. Each chip gets margins that depend on its place in the list,
 * a selected or unselected look, its name and icon, and a lock mark when the type is locked. The
 * margins depend on the bound position and the current item count, so they are computed again on
 * every bind rather than fixed in the layout.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.ui.playback.data.PBEventFilterBean

class EventFilterTypeAdapter :
    BaseQuickAdapter<PBEventFilterBean, BaseViewHolder>(R.layout.item_event_filter_type) {

    override fun convert(holder: BaseViewHolder, item: PBEventFilterBean) {
        val position = holder.bindingAdapterPosition
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // The first chip gets a 10dp left margin, and the last gets a 10dp right margin to close
        // the row. All others get 5dp on the left only. With a single item only the first branch
        // runs, so its right margin stays 0.
        when (position) {
            0 -> {
                layoutParams.leftMargin =
                    ApplicationProxy.getApplication().resources.getDimension(R.dimen.dp_10).toInt()
                layoutParams.rightMargin = 0
            }
            itemCount - 1 -> {
                layoutParams.leftMargin =
                    ApplicationProxy.getApplication().resources.getDimension(R.dimen.dp_5).toInt()
                layoutParams.rightMargin =
                    ApplicationProxy.getApplication().resources.getDimension(R.dimen.dp_10).toInt()
            }
            else -> {
                layoutParams.leftMargin =
                    ApplicationProxy.getApplication().resources.getDimension(R.dimen.dp_5).toInt()
                layoutParams.rightMargin = 0
            }
        }

        // Setting the params back makes the view request a new layout, so the changed margins take
        // effect.
        holder.itemView.layoutParams = layoutParams

        val rootLayout = holder.getView<View>(R.id.eventTypeRoot)
        val typeIv = holder.getView<ImageView>(R.id.eventTypeIv)
        val typeNameTv = holder.getView<TextView>(R.id.eventTypeNameTv)
        val typeLockIv = holder.getView<ImageView>(R.id.eventTypeLockIv)
        val selected = item.isSelected
        // Both branches set the background and the text color, so a recycled chip never keeps the
        // look of its earlier item.
        if (selected) {
            rootLayout.setBackgroundResource(R.drawable.event_type_filter_selected)
            typeNameTv.setTextColor(ApplicationProxy.getApplication().resources.getColor(R.color.color_3978FB))
        } else {
            rootLayout.setBackgroundResource(R.drawable.event_type_filter_unselected)
            typeNameTv.setTextColor(ApplicationProxy.getApplication().resources.getColor(R.color.color_333333))
        }
        typeNameTv.text = item.eventName
        typeIv.setImageResource(item.icRes)

        typeLockIv.visibility = if (item.isLock) View.VISIBLE else View.GONE
    }
}
