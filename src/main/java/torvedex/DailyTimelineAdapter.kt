/*
 * Renders the rows built by DailyEventMapper.buildTimeline inside a DailyEventAdapter section. The
 * "more" marker shows "..." and hides its description. The connector above the first row and the
 * one below the last row are hidden, so lines join only between rows.
 */
package torvedex

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.aisearch.common.TorveDexTimelineItemBean

class DailyTimelineAdapter : BaseQuickAdapter<TorveDexTimelineItemBean, BaseViewHolder>(R.layout.item_ai_daily_timeline_event) {

    override fun convert(holder: BaseViewHolder, item: TorveDexTimelineItemBean) {
        bindTimelineItem(holder, item)
    }

    fun bindTimelineItem(holder: BaseViewHolder, item: TorveDexTimelineItemBean) {
        val isMore = DailyEventMapper.isMore(item)
        holder.getView<TextView>(R.id.timelineTimeTv).text = if (isMore) "..." else item.time
        holder.getView<TextView>(R.id.timelineDescTv).text = item.description
        holder.getView<TextView>(R.id.timelineDescTv).visibility = if (isMore) View.GONE else View.VISIBLE

        // With three rows, row 0 hides its top line, row 2 hides its bottom line and row 1 shows
        // both.
        val isFirstItem = holder.bindingAdapterPosition == 0
        val isLastItem = holder.bindingAdapterPosition == data.size - 1
        holder.getView<View>(R.id.timelineLineTop).visibility = if (isFirstItem) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.timelineLineBottom).visibility = if (isLastItem) View.GONE else View.VISIBLE
    }
}
