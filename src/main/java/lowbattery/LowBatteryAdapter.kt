/*
 * Shows low-battery settings as RecyclerView rows built from PublicLayoutBean items, each either a
 * title or a selectable entry. One item layout serves both kinds: bindItem switches between them
 * by visibility, shows a check image for selected entries, and hides the divider under titles and
 * under the last row. Because data is a public var, the list only redraws after a change if the
 * matching notify method is called.
 */
package lowbattery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrelia.framwork.bean.PublicLayoutBean
import com.torrelia.hubiotmodule.R

class LowBatteryAdapter(
    var data: MutableList<PublicLayoutBean>
) : RecyclerView.Adapter<LowBatteryAdapter.ItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.low_battery_setting_item_layout, parent, false)
        return ItemViewHolder(v)
    }

    override fun getItemCount(): Int {
        // For an empty list this returns 0, the same as size.
        if (data.isNullOrEmpty()) {
            return 0
        }
        return data.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }


    private fun bindItem(holder: ItemViewHolder, position: Int) {
        // The local data shadows the list property, so the last-row check below uses this.data.
        val data = data[position] ?: return

        // Both branches set the visibility of titleView, contentGroup and line1. Holders are
        // reused across positions, and without this a row would keep the previous item's state.
        if (data.isTitle) {
            holder.titleView.visibility = View.VISIBLE
            holder.contentGroup.visibility = View.GONE
            holder.line1.visibility = View.GONE
        } else {
            holder.contentGroup.visibility = View.VISIBLE
            holder.titleView.visibility = View.GONE
            holder.itemText.text = data.itemName
            holder.selectImg.visibility = if (data.isSelect) View.VISIBLE else View.GONE
            // With 5 items, position 4 equals size - 1, so its divider is hidden. Positions 0 to 3
            // show it.
            if (this.data.size - 1 == position) {
                holder.line1.visibility = View.GONE
            } else {
                holder.line1.visibility = View.VISIBLE
            }
        }
    }

    class ItemViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: View = itemView.findViewById(R.id.title_view)
        val contentLayout : View = itemView.findViewById(R.id.content_layout)
        val itemText : TextView = itemView.findViewById(R.id.item_text)
        val selectImg: View = itemView.findViewById(R.id.select_img)
        val contentGroup: View = itemView.findViewById(R.id.content_group)
        val line1: View = itemView.findViewById(R.id.line1)

    }
}
