/*
 * Renders event-type chips from EventTypeMenu items, giving selected items the selected background
 * and theme text colour. The adapter starts with no data, and list updates are diffed by
 * EventTypeDiffCallback, registered in init. The compact flag adds a 12dp top margin and raises
 * the text size from 12sp to 13sp.
 */
package message.event

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.msg.EventTypeMenu

class EventTypeAdapter(private val compact: Boolean = false) : BaseQuickAdapter<EventTypeMenu, BaseViewHolder>(R.layout.intelligent_msg_event_type_item, null) {
    init {
        // With this callback, a new list rebinds only the chips whose eventType or selection
        // changed.
        this.setDiffCallback(EventTypeDiffCallback())
    }

    override fun convert(holder: BaseViewHolder, item: EventTypeMenu) {
        bindItem(holder, item)
    }

    fun bindItem(holder: BaseViewHolder, item: EventTypeMenu) {
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Only the last item gets a 10dp right margin: with 5 items, position 4 gets it and
            // positions 0 to 3 get 0, which clears any margin a recycled holder kept from being
            // last.
            rightMargin = if (holder.bindingAdapterPosition == itemCount - 1) {
                HmBaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_10).toInt()
            } else { 0 }
            // Set in both cases so that a reused holder never keeps a margin from another mode.
            topMargin = if (compact) HmBaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_12).toInt() else 0
            holder.itemView.layoutParams = this
        }
        holder.getView<View>(com.hm.base.R.id.eventTypeRoot).setBackgroundResource(
            if(item.isSelected) {
                com.hm.base.R.drawable.msg_event_type_selected_bg
            }else{
                com.hm.base.R.drawable.msg_event_type_unselected_bg
            }
        )
        holder.getView<TextView>(com.hm.base.R.id.eventTypeTv).apply {
            text = item.name
            setTextColor(
                if(item.isSelected) {
                    resources.getColor(com.hm.adbase.R.color.theme_color)
                }else{
                    resources.getColor(com.hm.base.R.color.color_666666)
                }
            )
            // The size is given in sp, so it follows the user's font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if(compact) 13f else 12f)
        }
    }
}
