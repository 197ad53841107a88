/*
 * Lists Wi-Fi scan results as rows that show the name, a lock, a checked mark and a 5 GHz badge,
 * and dims rows that cannot be chosen. The adapter keeps its own copy of the results, which
 * setData replaces as a whole. Taps on enabled rows go to the listener set through
 * setOnItemClickListener, and with no listener set, taps do nothing.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beans.WifiScanResult
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickLisener
import com.torrelia.hubiotmodule.R

/** Rows of scanned Wi-Fi networks; a tap on a selectable row is passed to the listener. */
class WifiListAdapter(list: List<WifiScanResult>) : RecyclerView.Adapter<WifiListAdapter.Holder>() {
    /**
     * A private copy, so later changes to the caller's list do not show until setData is called.
     */
    private val items: MutableList<WifiScanResult> = ArrayList(list)
    private var listener: OnItemClickLisener<WifiScanResult>? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.wifi_name_tv)
        val lock: ImageView = view.findViewById(R.id.wifi_lock_iv)
        val checked: ImageView = view.findViewById(R.id.wifi_checked_iv)
        val band: TextView = view.findViewById(R.id.wifi_band_tv)
    }

    fun setOnItemClickListener(listener: OnItemClickLisener<WifiScanResult>) {
        this.listener = listener
    }

    fun setData(list: List<WifiScanResult>) {
        // Skipping the copy when handed this same list matters: clearing it first would leave
        // nothing to add back.
        if (list !== items) {
            items.clear()
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.phone_wifi_list_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.ssid
        holder.lock.visibility = if (item.isEncrypted) View.VISIBLE else View.GONE
        holder.checked.visibility = if (item.isChecked) View.VISIBLE else View.GONE
        holder.band.visibility = if (item.is5G) View.VISIBLE else View.GONE
        // A 5 GHz network can be picked only when the device supports dual band.
        val enabled = !item.is5G || item.isSelectable
        // Example: a 5 GHz row with isSelectable false is drawn at 40% opacity and its taps are
        // ignored, while any non-5 GHz row stays enabled.
        holder.itemView.alpha = if (enabled) 1f else 0.4f
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so it reflects any moves since the row was bound.
            if (enabled) listener?.onItemClick(item, holder.bindingAdapterPosition)
        }
    }
}
