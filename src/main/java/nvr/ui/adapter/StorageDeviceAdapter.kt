/*
 * A single-choice list of storage devices, each shown by name with a checkbox. The selection is
 * held in each bean's isSelect. A tap checks every item whose name equals the tapped one, clears
 * the rest, and redraws every row.
 */
package nvr.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.model.StorageDeviceBean

class StorageDeviceAdapter : RecyclerView.Adapter<StorageDeviceAdapter.StorageDeviceHolder>() {

    private val items: MutableList<StorageDeviceBean> = ArrayList()

    /**
     * Incoming isSelect flags are kept as given, so the caller sets the initial choice.
     */
    fun setItems(list: List<StorageDeviceBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override
    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StorageDeviceHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.nvr_storage_device_item_layout, viewGroup, false)
        return StorageDeviceHolder(view)
    }

    override
    fun onBindViewHolder(holder: StorageDeviceHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: StorageDeviceHolder, position: Int) {
        val bean = items[position]
        holder.nameText.text = bean.storageDeviceName
        holder.selectBox.isChecked = bean.isSelect
        // Matching is by storageDeviceName, so entries that share a name are checked together.
        holder.itemView.setOnClickListener {
            for (storage in items) {
                storage.isSelect = bean.storageDeviceName == storage.storageDeviceName
            }
            notifyDataSetChanged()
        }
    }

    override
    fun getItemCount(): Int {
        return items.size
    }

    class StorageDeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: AppCompatTextView = itemView.findViewById(R.id.storage_name)
        val selectBox : CheckBox = itemView.findViewById(R.id.select_box)
    }
}
