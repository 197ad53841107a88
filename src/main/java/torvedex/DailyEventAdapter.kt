/*
 * Binds each event summary as one section row with a title, an optional count, an optional
 * summary, a nested timeline list and a divider. When sourceType is 300051 and the item is not
 * customized, a fixed title string replaces the event name, and a blank description falls back to
 * a default string. The timeline is hidden in that case. Otherwise the section reuses or creates a
 * nested DailyTimelineAdapter and fills it from DailyEventMapper.buildTimeline. sourceType is read
 * only while binding, so it has to be set before rows bind, or the list rebound after it changes.
 */
package torvedex

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.aisearch.common.TorveDexEventSummaryBean

class DailyEventAdapter : BaseQuickAdapter<TorveDexEventSummaryBean, BaseViewHolder>(R.layout.item_ai_daily_event_section) {

    /**
     * The default of -1 never equals 300051, so until it is set every section shows its event
     * name, its raw description and a timeline.
     */
    var sourceType = -1

    override fun convert(holder: BaseViewHolder, item: TorveDexEventSummaryBean) {
        holder.apply {
            bindSection(this, item)
        }
    }

    fun bindSection(holder: BaseViewHolder, item: TorveDexEventSummaryBean) {
        holder.getView<TextView>(R.id.sectionTitleTv).text = resolveTitle(item)
        val sectionEventCountTv = holder.getView<TextView>(R.id.sectionEventCountTv)
        // A count of zero or less hides the label; a count of 3 is passed as the format argument
        // of ai_daily_event_count.
        if (item.count > 0) {
            sectionEventCountTv.visibility = View.VISIBLE
            sectionEventCountTv.text = context.getString(
                com.hm.base.R.string.ai_daily_event_count,
                item.count
            )
        } else {
            sectionEventCountTv.visibility = View.GONE
        }
        val summary = resolveSummary(item)
        // TextUtils.isEmpty is true only for null or an empty string, so a whitespace-only
        // description still shows its row.
        if (TextUtils.isEmpty(summary)) {
            holder.getView<TextView>(R.id.sectionSummaryTv).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.sectionSummaryTv).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.sectionSummaryTv).text = summary
        }

        // Non-customized events of source type 300051 are shown without a timeline
        val timelineRv = holder.getView<RecyclerView>(R.id.timelineRv)
        // Clearing the existing nested adapter keeps a recycled holder from carrying rows left
        // over from an earlier section.
        if (item.isCustomized != "1" && sourceType == 300051) {
            timelineRv.visibility = View.GONE
            (timelineRv.adapter as? DailyTimelineAdapter)?.setList(emptyList())
        } else {
            timelineRv.visibility = View.VISIBLE
            // A recycled holder keeps its layout manager and adapter, so both are created only the
            // first time a holder is bound.
            if (timelineRv.layoutManager == null) {
                timelineRv.layoutManager = LinearLayoutManager(context)
                timelineRv.isNestedScrollingEnabled = false
            }
            val timelineAdapter =
                timelineRv.adapter as? DailyTimelineAdapter ?: DailyTimelineAdapter().also {
                    timelineRv.adapter = it
                }
            timelineAdapter.setList(DailyEventMapper.buildTimeline(item))
        }

        // With four sections, position 3 hides the divider and positions 0 to 2 show it.
        val isLastItem = holder.bindingAdapterPosition == data.size - 1
        holder.getView<View>(R.id.sectionDivider).visibility = if (isLastItem) View.GONE else View.VISIBLE
    }

    fun resolveTitle(bean: TorveDexEventSummaryBean): String {
        return if (bean.isCustomized != "1" && sourceType == 300051) context.getString(com.hm.base.R.string.ai_daily_event_other) else bean.eventName
    }

    /**
     * Only the 300051 non-customized case substitutes a default for a blank description, so that
     * summary row stays visible; every other description passes through unchanged.
     */
    fun resolveSummary(bean: TorveDexEventSummaryBean) =
        if (bean.isCustomized != "1" && sourceType == 300051) {
            bean.description.ifBlank { context.getString(com.hm.base.R.string.eid_defult) }
        } else {
            bean.description
        }
}
