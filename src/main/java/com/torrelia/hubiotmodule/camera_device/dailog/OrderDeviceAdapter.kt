/*
 * Shows a list of order devices in a RecyclerView and draws each row as selected, unselected or
 * not selectable. Only rows that cannot be selected get a status label. The adapter keeps its own
 * set of selected ids. It fills that set from the constructor, and setSelectedIds replaces it and
 * redraws every row. Tapping a row only passes the item to the listener. The selection does not
 * change until the caller sends a new set back through setSelectedIds.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.DeviceSelectListener
import com.hm.base.HmBaseApplication
import com.torrelia.hubiotmodule.R

class OrderDeviceAdapter(
    private val items: List<OrderDeviceItem>,
    selectedIds: Set<String>,
) : RecyclerView.Adapter<OrderDeviceAdapter.OrderDeviceViewHolder>() {
    /**
     * A linked set keeps ids in insertion order and drops duplicates. Blank ids are filtered out
     * before they are added, so a row with a blank deviceId never shows as selected.
     */
    private val selectedIds = linkedSetOf<String>()
    /**
     * Null until setListener is called, so taps before that do nothing.
     */
    private var listener: DeviceSelectListener? = null

    init {
        // The constructor parameter shadows this property, so the ids are copied into it here.
        // Later changes to the caller's set do not reach the adapter.
        this.selectedIds.addAll(selectedIds.filter { it.isNotBlank() })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): OrderDeviceViewHolder {
        return OrderDeviceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_popup_cormit_order_device, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: OrderDeviceViewHolder,
        position: Int,
    ) {
        val item = items[position]
        holder.bind(item, selectedIds.contains(item.deviceId))
        // Set again on every bind because holders are recycled. The lambda captures the item for
        // this position.
        holder.itemView.setOnClickListener {
            listener?.invoke(item)
        }
    }

    fun setListener(listener: DeviceSelectListener) {
        this.listener = listener
    }

    /**
     * Replaces the whole selection, so an empty set clears every highlight. Every row is redrawn
     * because no per-row change is tracked.
     */
    fun setSelectedIds(deviceIds: Set<String>) {
        selectedIds.clear()
        selectedIds.addAll(deviceIds.filter { it.isNotBlank() })
        notifyDataSetChanged()
    }

    class OrderDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootView = itemView.findViewById<View>(R.id.popupCormitOrderDeviceRoot)
        private val selectedIcon = itemView.findViewById<ImageView>(R.id.popupCormitOrderDeviceSelectedIv)
        private val nameText = itemView.findViewById<TextView>(R.id.popupCormitOrderDeviceNameTv)
        private val idText = itemView.findViewById<TextView>(R.id.popupCormitOrderDeviceIdTv)
        private val statusText = itemView.findViewById<TextView>(R.id.popupCormitOrderDeviceStatusTv)

        /**
         * Each branch sets icon visibility, text colors and status visibility itself, because a
         * recycled holder keeps whatever the previous row left.
         */
        fun bind(
            item: OrderDeviceItem,
            selected: Boolean,
        ) {
            nameText.text = item.deviceName
            idText.text = item.deviceId
            // The background follows the selected flag even when the row is not selectable.
            rootView.setBackgroundResource(
                if (selected) R.drawable.shape_e7f4ff_10_round_bg else R.drawable.shape_f5f5f5_8_round_bg
            )
            // Being not selectable wins over being selected: such a row hides the check icon and
            // shows its support status instead.
            if (!item.selectable) {
                selectedIcon.visibility = View.INVISIBLE
                nameText.setTextColor(HmBaseApplication.getInstance().resources.getColor(R.color.color_999999))
                idText.setTextColor(HmBaseApplication.getInstance().resources.getColor(R.color.color_CCCCCC))
                bindStatus(item.supportState)
            } else if (selected) {
                selectedIcon.visibility = View.VISIBLE
                selectedIcon.setImageResource(R.mipmap.album_selected)
                nameText.setTextColor(HmBaseApplication.getInstance().resources.getColor(R.color.theme_color))
                idText.setTextColor(HmBaseApplication.getInstance().resources.getColor(R.color.color_999999))
                statusText.visibility = View.GONE
            } else {
                selectedIcon.visibility = View.VISIBLE
                selectedIcon.setImageResource(R.drawable.ic_recommend_pay_unselected)
                nameText.setTextColor(HmBaseApplication.getInstance().resources.getColor(R.color.color_333333))
                idText.setTextColor(HmBaseApplication.getInstance().resources.getColor(R.color.color_999999))
                statusText.visibility = View.GONE
            }
        }

        /**
         * Only the two known states show a label with its own text, color and background. Any
         * other value hides the label.
         */
        private fun bindStatus(status: String) {
            statusText.visibility = View.VISIBLE
            when (status) {
                "already_opened" -> {
                    statusText.setText(R.string.opened)
                    statusText.setTextColor(HmBaseApplication.getInstance().resources.getColor(R.color.theme_color))
                    statusText.setBackgroundResource(R.drawable.shape_e7f4ff_10_round_bg)
                }

                "not_supported" -> {
                    statusText.setText(R.string.charge_no_support)
                    statusText.setTextColor(HmBaseApplication.getInstance().resources.getColor(R.color.color_999999))
                    statusText.setBackgroundResource(R.drawable.shape_e7e7e7_4_round_bg)
                }

                else -> statusText.visibility = View.GONE
            }
        }
    }
}
