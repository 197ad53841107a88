/*
 * Lists storage node paths, one text row each. A tap reports the tapped node and its position to
 * an optional listener. Rows are filled only in the constructor, and no method here replaces them
 * later.
 */
package nvr.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ItemClickListener
import com.evlevio.smarthome.viewer.bean.config.NvrStorageNodeBean
import com.torrelia.hubiotmodule.R

class StorageInfoAdapter(storagePaths: List<NvrStorageNodeBean>?) : RecyclerView.Adapter<StorageInfoAdapter.StorageInfoHolder>() {

    private val items: MutableList<NvrStorageNodeBean> = ArrayList()

    /**
     * A null or empty list leaves the adapter with zero rows.
     */
    init {
        storagePaths?.run {
            if (isNotEmpty()) {
                items.clear()
                items.addAll(storagePaths)
            }
        }
    }

    private var itemClickListener: ItemClickListener<*>? = null

    fun setItemClickListener(itemClickListener: ItemClickListener<*>) {
        this.itemClickListener = itemClickListener
    }

    override
    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StorageInfoHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.storage_info_list_item_layout, viewGroup, false)
        return StorageInfoHolder(view)
    }

    override
    fun onBindViewHolder(holder: StorageInfoHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: StorageInfoHolder, position: Int) {
        val info = items[position]
        holder.storageInfoText.text = info.path

        // The listener is read when the tap happens. With no listener, a tap does nothing.
        holder.itemView.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(info, position)
            }
        }
    }

    override
    fun getItemCount(): Int {
        return items.size
    }

    class StorageInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val storageInfoText: AppCompatTextView = itemView.findViewById(R.id.storage_info)
    }
}
