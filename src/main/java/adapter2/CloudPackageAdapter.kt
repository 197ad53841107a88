/*
 * Shows PayInfoBean packages in a RecyclerView, keeps one selected package in selectedBean, and
 * reports taps to listener. The list is copied once in init. Binding fills the name, price,
 * currency and tag texts and picks the purchase-type label from showServiceCycle. It also chooses
 * each row's background by comparing the item with selectedBean. When nothing is selected yet,
 * binding position 0 makes that item the selection. Taps and the selectedPosition setter both
 * replace selectedBean and redraw every row.
 */
package adapter2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.view.StrikeThroughTextView
import com.torrelia.pay.modle.GooglePayManagerV2
import app.callbacks.ItemClickListener

class CloudPackageAdapter(data: MutableList<PayInfoBean>?) : RecyclerView.Adapter<CloudPackageAdapter.CloudPackageViewHolder>() {

    /**
     * Elements from the constructor list are copied in, so later changes to the caller's list
     * don't reach the adapter.
     */
    private var items: MutableList<PayInfoBean> = mutableListOf()
    var selectedBean: PayInfoBean? = null
    var listener: ItemClickListener<PayInfoBean>? = null

    /** Position of selectedBean; setting it selects that item. */
    var selectedPosition: Int
        get() = items.indexOf(selectedBean)
        set(value) {
            // getOrNull gives null for an out-of-range value such as -1, which clears the
            // selection; the next bind of position 0 then selects the first item again.
            selectedBean = items.getOrNull(value)
            // A full refresh is needed because the old and the new selected rows both change
            // background.
            notifyDataSetChanged()
        }

    /** The default pick is the first package, as binding does when nothing is selected. */
    fun findDefaultRecommend(): Int = 0

    class CloudPackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val originalPriceTv: StrikeThroughTextView = itemView.findViewById(R.id.original_price_tv)
        val currentPriceTv: AppCompatTextView = itemView.findViewById(R.id.current_price_tv)
        val perDayTv: AppCompatTextView = itemView.findViewById(R.id.how_much_per_day)
        val packageNameTv: AppCompatTextView = itemView.findViewById(R.id.cloud_package_name_tv)
        val purchaseTypeTv: AppCompatTextView = itemView.findViewById(R.id.purchase_type_tv)
        val currencySymbolTv: AppCompatTextView = itemView.findViewById(R.id.currency_symbol_tv)
    }

    init {
        // Null or empty data leaves items empty, so getItemCount returns 0.
        if (!data.isNullOrEmpty()) {
            items.clear()
            items.addAll(data)
        }
    }

    override fun onBindViewHolder(
        holder: CloudPackageViewHolder,
        position: Int
    ) {
        val item = items[position]
        // A null or empty name leaves the TextView's current text unchanged.
        item.name?.let {
            if (!TextUtils.isEmpty(it)) {
                holder.packageNameTv.text = it
            }
        }
        // Assigning selectedBean here makes the first row the default pick without notifying;
        // other rows compare against it with equals.
        if (position == 0 && selectedBean == null) {
            selectedBean = item
            holder.itemView.setBackgroundResource(R.drawable.select_cloud_package_bg)
        } else {
            if (selectedBean == item) {
                holder.itemView.setBackgroundResource(R.drawable.select_cloud_package_bg)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.nomal_cloud_package_bg)
            }
        }
        // For a MONTHLY_TYPE subscription, number fills the unit_month format, so number 3 fills
        // the argument with 3; a 12 MONTH package gets the yearly renewal text, and anything else
        // gets the generic renewal text.
        if (item.showServiceCycle == 1) {
            if (item.subscription.toString() == GooglePayManagerV2.MONTHLY_TYPE) {
                val subStr = HmBaseApplication.getInstance().getString(R.string.unit_month)
                holder.purchaseTypeTv.text = String.format(
                    subStr,
                    item.number
                )
            } else if (item.number == 12 && item.unit == "MONTH") {
                holder.purchaseTypeTv.text =
                    HmBaseApplication.getInstance().getString(R.string.service_auto_renewal_year)
            } else {
                holder.purchaseTypeTv.text =
                    HmBaseApplication.getInstance().getString(R.string.service_auto_renewal)
            }
        } else if (item.showServiceCycle == 2) {
            holder.purchaseTypeTv.visibility = View.VISIBLE
            holder.purchaseTypeTv.text = item.serviceCycleName
        } else {
            holder.purchaseTypeTv.visibility = View.INVISIBLE
        }
        holder.currencySymbolTv.text = item.currency_symbol
        holder.currentPriceTv.text = item.price
        // Tag texts are written only when non-empty, so an empty value keeps whatever the view
        // held before.
        if (!TextUtils.isEmpty(item.tag?.type2)) {
            holder.originalPriceTv.text = item.tag?.type2
        }
        if (!TextUtils.isEmpty(item.tag?.type3)) {
            holder.perDayTv.text = item.tag?.type3
        }
        // The position captured at bind time is what the listener receives along with the item.
        holder.itemView.setOnClickListener {
            selectedBean = item
            listener?.onItemClick(item, position)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CloudPackageViewHolder {
        val holder = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_cloud_package_layout, parent, false)
        return CloudPackageViewHolder(holder)
    }

    override fun getItemCount() = items.size
}
