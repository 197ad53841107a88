/*
 * Adapts AI search results into list rows, each with a title, a meta line, an optional description
 * and a thumbnail. Each bind runs convert, then bindResult, which calls formatMeta, which calls
 * formatEventTime. The caller sets the adapter-wide fields prefix, deviceId and agentCloud, and
 * they apply to every row bound afterwards. Thumbnails load through GlideImageManager, and
 * onViewRecycled clears that load when a row leaves the screen.
 */
package app.aisearch

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.aisearch.common.AiSearchResultBean
import com.torrelia.framwork.view.RoundImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class AiSearchResultAdapter():
    BaseQuickAdapter<AiSearchResultBean, BaseViewHolder>(R.layout.item_ai_search_result) {

   /**
    * Text shown before the formatted time in each meta line; left blank, the meta line holds only
    * the time.
    */
   var prefix: String = ""

    var deviceId: String = ""

    /**
     * Chooses which GlideImageManager request fetches thumbnails: the agent-cloud variant when
     * true, the plain cloud variant when false.
     */
    var agentCloud: Boolean = false

    override fun convert(
        holder: BaseViewHolder,
        data: AiSearchResultBean
    ) {
         bindResult(holder, data)
    }

    /**
     * Joins prefix and time with two spaces: prefix "Cam" and time "05-03 14:20" give "Cam  05-03
     * 14:20". If only one is non-blank, that one is returned, and if both are blank the result is
     * "".
     */
    fun formatMeta(item: AiSearchResultBean): String  {
        val formattedTime = formatEventTime(item.eventTime)
        return when {
            prefix.isNotBlank() && formattedTime.isNotBlank() -> "${prefix}  $formattedTime"
            prefix.isNotBlank() -> prefix
            else -> formattedTime
        }
    }

    fun bindResult(holder: BaseViewHolder, item: AiSearchResultBean) {
        holder.setText(R.id.aiResultTitleTv, item.title)
        holder.setText(R.id.aiResultMetaTv, formatMeta(item))
        val descTv = holder.getView<TextView>(R.id.aiResultDescTv)
        descTv.text = item.content
        // Blank content hides the view with GONE, so the row collapses instead of keeping an empty
        // line.
        descTv.visibility = if (item.content.isBlank()) View.GONE else View.VISIBLE
        val iconIv = holder.getView<RoundImageView>(R.id.aiResultThumbIv)
        // Without both a device id and a file id no image can be requested, so the placeholder is
        // set and the Glide call is skipped.
        if (deviceId.isBlank() || item.fileId.isBlank()) {
            iconIv.setImageResource(com.torrelia.pay.R.mipmap.preset_default)
            return
        }
        if (agentCloud) {
            GlideImageManager.getInstance().requestAgentCloudEventImage(
                context,
                deviceId,
                item.fileId,
                item.eventTime,
                iconIv,
                com.torrelia.pay.R.mipmap.preset_default
            )
        } else {
            GlideImageManager.getInstance().requestCloudEventImage(
                context,
                deviceId,
                item.fileId,
                item.eventTime,
                iconIv,
                com.torrelia.pay.R.mipmap.preset_default
            )
        }
    }
    private fun formatEventTime(eventTime: String): String {
        if (eventTime.isBlank()) return ""
        return try {
            val inputFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            // A null parse result falls back to showing the raw string unchanged.
            val date = inputFormatter.parse(eventTime) ?: return eventTime
            val todayCalendar = Calendar.getInstance()
            val eventCalendar = Calendar.getInstance().apply { time = date }
            // Today is judged by year plus day-of-year in the default time zone. An event at 23:59
            // yesterday therefore takes the dated branch.
            val isToday = todayCalendar.get(Calendar.YEAR) == eventCalendar.get(Calendar.YEAR) &&
                    todayCalendar.get(Calendar.DAY_OF_YEAR) == eventCalendar.get(Calendar.DAY_OF_YEAR)
            if (isToday) {
                val timeText = SimpleDateFormat("HH:mm", Locale.CHINESE).format(date)
                val day_title = HmBaseApplication.getInstance().getString(com.hm.base.R.string.day_title)
                "$day_title $timeText"
            } else {
                // Events from other days show month and day without the year, for example
                // "2023-05-03 14:20:00" becomes "05-03 14:20".
                SimpleDateFormat("MM-dd HH:mm", Locale.US).format(date)
            }
        } catch (_: Exception) {
            // Any string that fails to parse, such as one in another format, is displayed as given
            // rather than dropped.
            eventTime
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        val iconIv = holder.getView<View>(R.id.aiResultThumbIv)
       // Cancels any pending thumbnail load, so a reused row cannot later show an image requested
       // for an earlier item.
       Glide.with(context).clear(iconIv)
        super.onViewRecycled(holder)
    }


}
