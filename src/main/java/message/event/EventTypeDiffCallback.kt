/*
 * Items count as the same entry when their eventType matches, and as changed only when isSelected
 * differs, so a new name with the same type and selection is not rebound.
 */
package message.event

import androidx.recyclerview.widget.DiffUtil
import com.torrelia.care.viewer.msg.EventTypeMenu

class EventTypeDiffCallback : DiffUtil.ItemCallback<EventTypeMenu>() {
    override fun areItemsTheSame(oldItem: EventTypeMenu, newItem: EventTypeMenu): Boolean {
        return oldItem.eventType == newItem.eventType
    }

    override fun areContentsTheSame(oldItem: EventTypeMenu, newItem: EventTypeMenu): Boolean {
        return oldItem.isSelected == newItem.isSelected
    }

}
