/*
 * A single-choice list of storage modes. Each row shows the bean's storageDeviceName as the mode
 * title, its subTitle as a hint, and a checkbox from isSelect. A tap checks every bean whose mode
 * equals the tapped bean's mode and clears the rest.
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

class StorageModeAdapter : RecyclerView.Adapter<StorageModeAdapter.StorageModeHolder>() {

    private val items: MutableList<StorageDeviceBean> = ArrayList()

    /**
     * Incoming isSelect flags are kept, so the caller decides which mode starts checked.
     */
    fun setItems(list: List<StorageDeviceBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override
    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StorageModeHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.nvr_storage_setting_item_layout, viewGroup, false)
        return StorageModeHolder(view)
    }

    override
    fun onBindViewHolder(holder: StorageModeHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: StorageModeHolder, position: Int) {
        val bean = items[position]
        holder.modeText.text = bean.storageDeviceName
        holder.modeTipsText.text = bean.subTitle
        holder.selectBox.isChecked = bean.isSelect
        // Selection is matched by mode, not by position, so beans that share a mode are checked
        // together.
        holder.itemView.setOnClickListener {
            for (storage in items) {
                storage.isSelect = bean.mode == storage.mode
                notifyDataSetChanged()
            }
        }
    }

    override
    fun getItemCount(): Int {
        return items.size
    }

    class StorageModeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val modeText: AppCompatTextView = itemView.findViewById(R.id.storage_mode)
        val modeTipsText: AppCompatTextView = itemView.findViewById(R.id.storage_mode_tips)
        val selectBox : CheckBox = itemView.findViewById(R.id.select_box)
    }
}
