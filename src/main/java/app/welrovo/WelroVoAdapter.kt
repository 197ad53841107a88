/*
 * Lists AP direct-connect devices in a RecyclerView from its own copy of the given beans. Each row
 * gets its bean and one shared WelroVoActions through data binding, so clicks declared in the row
 * layout reach those actions. The row for the device whose hotspot the phone is on gets its radio
 * checked and its hint hidden. setData replaces the contents and redraws every row.
 */
package app.welrovo

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ApDirectConnectBaseBinding
import app.util2.WifiInfoHelper
import com.torrelia.framwork.manager.LiveImageManager
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.apModle.ApDirectConnectBean

class WelroVoAdapter(val activity: Activity, list: MutableList<ApDirectConnectBean>?) :
    RecyclerView.Adapter<WelroVoAdapter.ViewHolder>() {

    private var items: MutableList<ApDirectConnectBean> = mutableListOf()

    class ViewHolder(val binding: ApDirectConnectBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    init {
        // Only the elements are copied, so later changes to the caller's list do not appear until
        // setData; a null or empty list leaves the adapter empty.
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
    }

    /**
     * Built with the one-argument constructor, so callBack is not set by this adapter.
     */
    private val actions = WelroVoActions(activity)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ApDirectConnectBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.ap_device_list_item_layout, parent, false
        )
        // Every row shares the single WelroVoActions built from the adapter's activity, so taps
        // on any row start screens from that activity.
        binding.deviceInfo = actions
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ViewHolder, position: Int) {
        val bean = items[position]
        WifiInfoHelper().withActivity(activity)
        holder.binding.connectBean = bean
        holder.binding.selectRadio.isChecked = bean.currentWifiDevice
        holder.binding.tipText.text = bean.deviceSSID
        holder.binding.hintLayout.visibility =
            if (bean.currentWifiDevice) View.GONE else View.VISIBLE
        holder.binding.wifiIcon.tag = bean.deviceId
        holder.binding.titleText.text =
            activity.getString(R.string.default_new_device_name)
        LiveImageManager.getInstance()
            .displayThumbnail(bean.deviceId, holder.binding.wifiIcon)
    }

    /**
     * A null or empty list is ignored instead of clearing the rows, so the last non-empty data
     * stays visible; any other list replaces everything and rebinds all rows.
     */
    fun setData(list: MutableList<ApDirectConnectBean>?) {
        if (!list.isNullOrEmpty()) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

}
