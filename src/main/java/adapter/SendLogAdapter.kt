/*
 * Shows a mutable list of log entries as data-bound rows and lets the user toggle each entry's
 * selection by tapping it. The adapter changes each entry's isSelectStatus in place, so the list
 * it was given holds the selection state. After each toggle it redraws that row and asks the
 * owning fragment to refresh its send button, and the fragment can read the selection through
 * hasCheckedItem.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.feature.feedback.SendLogFragment
import app.sendlog.DataBindingViewHolder
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel

/** Log files of the send-log page; tapping a row checks or unchecks it. */
class SendLogAdapter(
    private val fragment: SendLogFragment,
    private val items: MutableList<SendLogListModel>,
    private val context: Context
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    /**
     * Returns the first entry whose name equals the argument, or null when none does.
     */
    fun findItem(name: String?): SendLogListModel? = items.firstOrNull { it.name == name }

    fun hasCheckedItem(): Boolean = items.any { it.isSelectStatus }

    fun hasSelectedItem(): Boolean = hasCheckedItem()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        DataBindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.send_log_item_layout, parent, false))

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        val item = items[position]
        holder.binding.model = item
        holder.binding.cbSelect.setBackgroundResource(if (item.isSelectStatus) R.drawable.oem_confirm_download else R.drawable.sendlog_shape_nomal)
        holder.itemView.setOnClickListener {
            item.isSelectStatus = !item.isSelectStatus
            notifyItemChanged(holder.bindingAdapterPosition)
            fragment.updateSendButton()
        }
    }
}
