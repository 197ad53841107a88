/*
 * Binds cruise time sets to rows that show a time span, the chosen weekdays and an on/off switch.
 * Unlike the event adapter, a toggle here does not change the bean. The bean and the new state go
 * to the listener given through setListener, which decides what follows. Until setListener is
 * called, toggles are dropped.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import com.torrelia.framwork.view.SwitchButton
import app.util2.DateUtils2
import app.callbacks.CheckChangeListener

class CruiseTimeAdapter(
    data: MutableList<CruiseTimeSetBean>
) : BaseQuickAdapter<CruiseTimeSetBean, BaseViewHolder>(
    R.layout.item_cruise_time, data
) {
    /**
     * Optional; while it is null, notifyChecked does nothing.
     */
    private var listener: CheckChangeListener? = null

    override fun convert(holder: BaseViewHolder, item: CruiseTimeSetBean) {
        bindTimeSet(holder, item)
    }

    private fun bindTimeSet(holder: BaseViewHolder, item: CruiseTimeSetBean) {
        // Type 1 shows only the start time. Type 2 shows the start and the value
        // DateUtils2.addHoursToTime returns for startTime and duration. For any other type the
        // text is left as it was.
        if (item.timeType == 1) {
            holder.getView<AppCompatTextView>(R.id.tv_time_duration).text = item.startTime
        } else if (item.timeType == 2) {
            // Joins start and end with a hyphen, as in "start-end".
            holder.getView<AppCompatTextView>(R.id.tv_time_duration).text =
                String.format(
                    "%s-%s", item.startTime, DateUtils2.addHoursToTime(
                        item.startTime,
                        item.duration
                    )
                )
        }

        holder.getView<AppCompatTextView>(R.id.tv_week).text =
            formatWeekDays(context, item)

        val checkSwitch =
            holder.getView<SwitchButton>(R.id.switch_time)

        checkSwitch.isChecked = item.isCheck
        // The listener is set again on each bind, so a toggle always reports the item now bound to
        // the row.
        checkSwitch.setmOnCheckedChangeListener { isChecked ->
            notifyChecked(item, isChecked)
        }
    }

    private fun notifyChecked(bean: CruiseTimeSetBean, isChecked: Boolean) {
        listener?.onToggle(isChecked, bean)
    }

    /**
     * Seven entries show the single every-day label; otherwise one name is shown per entry, in
     * list order. The trailing "、" is cut off. An empty list has no separator and gives an empty
     * string.
     */
    private fun formatWeekDays(context: Context, bean: CruiseTimeSetBean): String {
        val buffer = StringBuffer()
        val weekList = bean.weekList
        if (weekList.size == 7) {
            buffer.append(context.getString(R.string.motion_setting_dayly_schedule_everyday_text) + "、")
        } else {
            weekList.forEach { weekNum ->
                buffer.append(DateUtils2.getWeekdayName(context, weekNum) + "、")
            }
        }
        // lastIndexOf is -1 only when nothing was appended, and the guard keeps substring from
        // getting a negative end.
        val end = buffer.lastIndexOf("、")
        return if (end < 0) buffer.toString() else buffer.substring(0, end)
    }

    fun setListener(listener: CheckChangeListener) {
        this.listener = listener
    }
}
