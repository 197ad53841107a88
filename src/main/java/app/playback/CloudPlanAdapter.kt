/*
 * Binds cloud storage plan entries into list rows and reports a tap on a row's subscribe button to
 * the listener given at construction. For every row, convert first sizes the root view by how many
 * plans the adapter holds. It then fills in the name, price and a service-cycle line. The corner
 * tag and the struck-out original price appear only when the plan's tag carries them.
 * formatDuration builds the service-cycle text from a unit keyword and a count.
 */
package app.playback

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.framwork.network.model.PayInfoBean
import app.binding.CloudPlanBinding
import app.display.DisplayUtils

class CloudPlanAdapter(private val listener: OnPlanClickListener) :
    BaseQuickAdapter<PayInfoBean, BaseViewHolder>(R.layout.item_cloud_plan) {


    override fun convert(holder: BaseViewHolder, item: PayInfoBean) {
        val binding = CloudPlanBinding.bind(holder.itemView)
        binding.apply {
            // With several plans, each row wraps its content and only the first row gets a 5 dp
            // left inset, so the other rows sit flush against the previous one.
            if (itemCount > 1) {
                (root.layoutParams as MarginLayoutParams).apply {
                    width = FrameLayout.LayoutParams.WRAP_CONTENT
                    leftMargin =
                        if (holder.bindingAdapterPosition == 0) DisplayUtils.dpToPx(
                            HmBaseApplication.getInstance(),
                            5f
                        ) else {
                            0
                        }
                    rightMargin = 0
                    root.layoutParams = this
                }
            } else {
                (root.layoutParams as MarginLayoutParams).apply {
                    // A lone plan gets a fixed width and is centred by a left margin of half the
                    // leftover screen width. For example, a 1080 px screen and a 900 px row give
                    // (1080 - 900) / 2 = 90 px.
                    val width = HmBaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_330).toInt()
                    this.width = width
                    // Center the single plan horizontally
                    leftMargin = (DisplayUtils.getScreenWidth(HmBaseApplication.getInstance()) - width) / 2
                    rightMargin = 0
                    root.layoutParams = this
                }
            }
            cloudPlanTitleTv.text = item.name
            paySymbolTv.text = item.currency_symbol
            payPriceTv.text = item.show_price
            (paySymbolTv.layoutParams as MarginLayoutParams).apply {
                // INVISIBLE here keeps the info line's space in the row, unlike the tag and
                // original-price views below, which collapse with GONE.
                if (item.showServiceCycle == 1) {
                    if (!TextUtils.isEmpty(item.unit) && item.number > 0) {
                        cloudPlanInfoTv.text = formatDuration(item.unit, item.number)
                        cloudPlanInfoTv.visibility = View.VISIBLE
                    } else {
                        cloudPlanInfoTv.visibility = View.INVISIBLE
                    }
                } else if (item.showServiceCycle == 2) {
                    cloudPlanInfoTv.text = item.serviceCycleName
                    cloudPlanInfoTv.visibility = View.VISIBLE
                } else {
                    cloudPlanInfoTv.visibility = View.INVISIBLE
                }
                paySymbolTv.layoutParams = this
            }


            // A null tag, or a null or empty leftSubscript, hides the tag entirely.
            cloudPlanTipTv.apply {
                if (!TextUtils.isEmpty(item.tag?.leftSubscript)) {
                    visibility = View.VISIBLE
                    text = item.tag?.leftSubscript ?: ""
                } else {
                    visibility = View.GONE
                }
            }

            val oriPrice = item.tag?.type2
            if (!TextUtils.isEmpty(oriPrice)) {
                payOriSymbolTv.visibility = View.VISIBLE
                payOriPriceTv.visibility = View.VISIBLE
                oriPriceLine.visibility = View.VISIBLE
                payOriSymbolTv.text = item.currency_symbol
                payOriPriceTv.text = oriPrice
            } else {
                payOriSymbolTv.visibility = View.GONE
                payOriPriceTv.visibility = View.GONE
                oriPriceLine.visibility = View.GONE
            }
            // The index is looked up in the adapter's data when the button is tapped, not captured
            // during binding, so it reflects insertions or removals made after the row was bound.
            subscribeCloudBtn.setOnClickListener {
                val index = getItemPosition(item)
                listener.onPlanSelected(item, index)
            }
        }
    }

    /**
     * For YEAR and MONTH the count is joined directly to a localized unit word. For DAY the
     * localized string is used as a format template with the count as its argument. Any other unit
     * returns an empty string. For example, ("MONTH", 3) gives "3" followed directly by the month
     * string.
     */
    fun formatDuration(duration: String, num: Int): String {
        return when (duration) {
            "YEAR" -> {
                "$num${HmBaseApplication.getInstance().getString(com.hm.base.R.string.calender_y)}"
            }

            "MONTH" -> {
                "$num${HmBaseApplication.getInstance().getString(com.hm.base.R.string.calender_m_num)}"
            }

            "DAY" -> {
                val day = HmBaseApplication.getInstance().getString(com.hm.base.R.string.unit_day)

                String.format(day, num.toString())
            }

            else -> {
                ""
            }
        }
    }

    interface OnPlanClickListener {
        fun onPlanSelected(info: PayInfoBean, index: Int)
    }
}
