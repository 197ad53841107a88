/*
 * Shows selectable sub-device rows, each with a serial number, an IP address and a checkbox that
 * mirrors the entry's isSelect flag. A row tap flips that flag on the bean itself, reports the
 * bean to the listener, and then redraws the whole list so the checkbox shows the new state. The
 * list holds the caller's bean references, so the selection is also visible through the list that
 * was passed to setSubDevices.
 */
package nvr.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickCallback
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.hm.base.HmBaseApplication
import com.torrelia.hubiotmodule.R

class SubDeviceAdapter : RecyclerView.Adapter<SubDeviceAdapter.SubDeviceViewHolder>() {
    private val subDevices: MutableList<NvrSubDevInfoBean> = ArrayList()
    private var listener: ClickCallback<*>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubDeviceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.add_subdevice_item_layout, parent, false)
        return SubDeviceViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: SubDeviceViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return subDevices.size
    }

    class SubDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val serialNumberText = itemView.findViewById<AppCompatTextView>(R.id.serial_number_tv)
        val ipAddressText = itemView.findViewById<AppCompatTextView>(R.id.ip_address_tv)
        val selectCheckBox = itemView.findViewById<CheckBox>(R.id.select_chekcbox)
    }

    private fun bindItem(holder: SubDeviceViewHolder, position: Int) {
        val subDevice = subDevices[position]
        val serialNumber =
            HmBaseApplication.getInstance().getString(R.string.form_item_label_serial_number)
        holder.serialNumberText.text = "$serialNumber ${subDevice.subDevID}"
        val ipAddress = HmBaseApplication.getInstance().getString(R.string.form_item_label_ip)
        // Joins the label and the IP with a full-width colon.
        holder.ipAddressText.text = ipAddress + "：" + subDevice.subDevIP
        // The checkbox is always set from the bean on bind, so a recycled row never keeps another
        // row's check.
        holder.selectCheckBox.isChecked = subDevice.isSelect
        holder.itemView.setOnClickListener {
            // The flag is flipped before the callback, so the listener receives the bean already
            // in its new state.
            subDevice.isSelect = !subDevice.isSelect
            if (listener != null) {
                listener!!.onClick(subDevice)
            }
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSubDevices(subDeviceList: ArrayList<NvrSubDevInfoBean>?) {
        // A null list keeps the existing rows, while an empty list clears them.
        if (subDeviceList != null) {
            subDevices.clear()
            subDevices.addAll(subDeviceList)
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setOnItemClickListener(listener: ClickCallback<*>) {
        this.listener = listener
    }
}
