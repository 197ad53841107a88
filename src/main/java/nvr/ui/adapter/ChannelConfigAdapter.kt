/*
 * Shows a list of NvrSubDevInfoBean entries, one row per entry, each with a display name and a
 * channel label, and reports row taps to a ClickCallback. setSubDevices replaces the backing list
 * and redraws everything. onBindViewHolder hands each row to bindItem, which reads the entry at
 * that position and attaches a new click listener. The listener field is read when a row is tapped
 * rather than when it is bound, so setListener works whether it is called before or after the data
 * arrives.
 */
package nvr.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickCallback
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.hm.base.HmBaseApplication
import com.torrelia.hubiotmodule.R

class ChannelConfigAdapter : RecyclerView.Adapter<ChannelConfigAdapter.ChannelConfigViewHolder>() {

    /**
     * Holds references to the caller's beans, added in setSubDevices. Later changes to the
     * caller's list itself are not seen until setSubDevices is called again.
     */
    private val subDevices: MutableList<NvrSubDevInfoBean> = ArrayList()
    private var listener: ClickCallback<*>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelConfigViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.device_channel_config_item_layout, parent, false)
        return ChannelConfigViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ChannelConfigViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return subDevices.size
    }

    class ChannelConfigViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subDeviceNameText = itemView.findViewById<AppCompatTextView>(R.id.sub_device_name)
        val channelNameText = itemView.findViewById<AppCompatTextView>(R.id.channel_name)
    }

    private fun bindItem(holder: ChannelConfigViewHolder, position: Int) {
        val subDevice = subDevices[position]
        // A null or empty subDevName falls back to a generated name: the title_device_name_smart
        // string with the channel number appended. For example, channelID 3 gives that string
        // followed by "3".
        holder.subDeviceNameText.text = if (TextUtils.isEmpty(subDevice.subDevName))  {
            HmBaseApplication.getInstance()
                .getString(R.string.title_device_name_smart) + subDevice.channelID.toString()
        }else{
            subDevice.subDevName
        }
        val channel =
            HmBaseApplication.getInstance().getString(R.string.summary_cell_channel)
        holder.channelNameText.text = "$channel${subDevice.channelID}"
        holder.itemView.setOnClickListener {
            // Checked at tap time, so a tap before setListener does nothing.
            if (listener != null) listener!!.onClick(subDevice)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSubDevices(subDeviceList: List<NvrSubDevInfoBean>) {
        subDevices.clear()
        subDevices.addAll(subDeviceList)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setListener(lisener: ClickCallback<*>) {
        listener = lisener
    }
}
