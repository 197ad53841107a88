/*
 * Fills each history row with its date and summary texts. Visibility never changes, so an empty
 * value leaves a blank text view rather than hiding it.
 */
package torvedex

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.aisearch.common.TorveDexHistoryBean

class DailyHistoryAdapter : BaseQuickAdapter<TorveDexHistoryBean, BaseViewHolder>(R.layout.item_ai_daily_history) {

    override fun convert(holder: BaseViewHolder, item: TorveDexHistoryBean) {
        holder.apply {
            bindHistory(this, item)
        }
    }

    fun bindHistory(holder: BaseViewHolder, item: TorveDexHistoryBean) {
        holder.getView<TextView>(R.id.historyDateTv).text = item.date
        holder.getView<TextView>(R.id.historySummaryTv).text = item.summary
    }
}
