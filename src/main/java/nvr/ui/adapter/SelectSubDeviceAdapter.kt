/*
 * A multi-select list of sub-devices, where each row shows a checkbox taken from the bean's
 * isSelect, a name, a channel label and an offline label. A tap flips isSelect on the bean itself
 * and reports the whole list with the tapped position to the listener. It then redraws every row.
 * getItems returns the live backing list, so callers read the selections directly from the beans.
 */
package nvr.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ItemClickListener
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum
import com.hm.base.HmBaseApplication
import com.torrelia.hubiotmodule.R

class SelectSubDeviceAdapter : RecyclerView.Adapter<SelectSubDeviceAdapter.SelectSubDeviceHolder>() {

    private val items: MutableList<NvrSubDevInfoBean> = ArrayList()

    private var itemClickListener: ItemClickListener<List<NvrSubDevInfoBean>>? = null

    /**
     * Returns the internal list itself. A caller that changes it must trigger a redraw for the
     * rows to follow.
     */
    fun getItems(): MutableList<NvrSubDevInfoBean> = items

    /**
     * The beans are kept by reference, so toggling a selection writes through to the caller's
     * objects.
     */
    fun setItems(subDeviceInfos: List<NvrSubDevInfoBean>) {
        items.clear()
        items.addAll(subDeviceInfos)
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: ItemClickListener<List<NvrSubDevInfoBean>>) {
        this.itemClickListener = itemClickListener
    }

    override
    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SelectSubDeviceHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.select_sub_device_item_layout, viewGroup, false)
        return SelectSubDeviceHolder(view)
    }

    override
    fun onBindViewHolder(holder: SelectSubDeviceHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: SelectSubDeviceHolder, position: Int) {
        val bean = items[position]
        holder.selectBox.isChecked = bean.isSelect
        holder.nameText.text = if (TextUtils.isEmpty(bean.subDevName)) {
            HmBaseApplication.getInstance()
                .getString(R.string.title_device_name_smart) + bean.channelID
        } else {
            bean.subDevName
        }
        holder.channelText.text =
            HmBaseApplication.getInstance()
                .getString(R.string.summary_cell_channel) + bean.channelID

        // The offline label shows only when the state equals OFFLINE. Any other state hides it.
        holder.offlineText.visibility = if (bean.subDevState == SubDeviceStatusEnum.OFFLINE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The flag is flipped before the listener is called, so the listener sees the new state.
        // The position is the one captured at bind time.
        holder.itemView.setOnClickListener {
            bean.isSelect = !bean.isSelect
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(items, position)
            }
            notifyDataSetChanged()
        }
    }

    override
    fun getItemCount(): Int {
        return items.size
    }

    class SelectSubDeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectBox: CheckBox = itemView.findViewById(R.id.checkbox)

        val nameText: AppCompatTextView = itemView.findViewById(R.id.sub_device_name)

        val channelText: AppCompatTextView = itemView.findViewById(R.id.sub_device_channel)

        val offlineText: AppCompatTextView = itemView.findViewById(R.id.device_offline_tv)
    }
}
