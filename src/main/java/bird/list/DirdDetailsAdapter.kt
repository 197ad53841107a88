/*
 * Binds DeviceStatusBean rows in one of two view groups: when isEnabled is true, a warning group
 * whose icon, text and colour follow isActive; otherwise an item group with the title and a
 * similarity percentage. RecyclerView sends every bind to the three-argument overload because it
 * is overridden here, and that overload ignores payloads. For rows that are not enabled it
 * delegates to the two-argument bind, which also sets the binding's viewModel. That overload alone
 * attaches the click handler that passes the bean to the ClickCallback. setData swaps the whole
 * list and redraws it.
 */
package bird.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.ClickCallback
import app.databinding.WarningItemBinding
import app.device2.DeviceStatusBean

import com.hm.base.HmBaseApplication
import com.torrelia.hubiotmodule.R

class DirdDetailsAdapter : RecyclerView.Adapter<DirdDetailsAdapter.DirdViewHolder>() {

    private val items = mutableListOf<DeviceStatusBean>()
    private var listener: ClickCallback<*>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DirdDetailsAdapter.DirdViewHolder {
        val warningItemBinding: WarningItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.dird_details_item_layout, parent, false
            )
        return DirdViewHolder(warningItemBinding)
    }

    override fun onBindViewHolder(holder: DirdDetailsAdapter.DirdViewHolder, position: Int) {
        val warningBean = items[position]
        holder.binding.viewModel = warningBean
        // isEnabled chooses the warning layout; inside it, isActive selects the corrected look
        // (grey text) over the uncorrected look (theme colour).
        if (warningBean.isEnabled) {
            holder.binding.itemGroup.visibility =View.GONE
            holder.binding.warningGroup.visibility =View.VISIBLE
            if (warningBean.isActive) {
                holder.binding.warningImage.setImageResource(R.mipmap.message_ic_error_n)
                holder.binding.errorCorrectionTv.setText(R.string.corrected_error)
                holder.binding.errorCorrectionTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_666666))
            } else {
                holder.binding.warningImage.setImageResource(R.mipmap.message_ic_error_h)
                holder.binding.errorCorrectionTv.setText(R.string.error_correction)
                holder.binding.errorCorrectionTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.theme_color))
            }
        }else{
            holder.binding.itemGroup.visibility =View.VISIBLE
            holder.binding.warningGroup.visibility =View.GONE
            holder.binding.dirdNameTv.text = warningBean.title
            // A blank description shows as "0". The value is put into the similarity format string
            // and "%" is appended, so a description of "87" gives the formatted text followed by
            // "%".
            holder.binding.similarityTv.text = "${
                HmBaseApplication.getInstance().getString(R.string.similarity).format(
                    if (TextUtils.isEmpty(warningBean.description)) "0" else warningBean.description
                )
            }%"
        }
    }

    /**
     * Payloads are never read, so a partial update redraws the same content as a full bind.
     */
    override fun onBindViewHolder(
        holder: DirdViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ){
        val warningBean = items[position]
        if (warningBean.isEnabled) {
            holder.binding.itemGroup.visibility =View.GONE
            holder.binding.warningGroup.visibility =View.VISIBLE
            if (warningBean.isActive) {
                holder.binding.warningImage.setImageResource(R.mipmap.message_ic_error_n)
                holder.binding.errorCorrectionTv.setText(R.string.corrected_error)
                holder.binding.errorCorrectionTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_666666))
            } else {
                holder.binding.warningImage.setImageResource(R.mipmap.message_ic_error_h)
                holder.binding.errorCorrectionTv.setText(R.string.error_correction)
                holder.binding.errorCorrectionTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.theme_color))
            }
        }else{
            // Rows that are not warnings reuse the full bind to show the item group, title and
            // similarity.
            onBindViewHolder(holder,position)
        }
        // The handler is reset on every bind, so a recycled holder reports its current bean and
        // not the one it held before.
        holder.binding.root.setOnClickListener {
            listener?.onClick(warningBean)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null or empty list leaves the adapter empty and still triggers a full redraw.
     */
    fun setData(list: MutableList<DeviceStatusBean>?) {
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ClickCallback<*>) {
        this.listener = listener
    }

    class DirdViewHolder(var binding: WarningItemBinding): RecyclerView.ViewHolder(binding.root)
}
