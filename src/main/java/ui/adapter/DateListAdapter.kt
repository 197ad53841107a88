/*
 * Shows days as checkable cells, one per DateListItemBean. Each cell shows the day of month, taken
 * from the Persian date when usePersianDate is set and from getItemDay otherwise. The checked cell
 * is chosen through selectedTime, a date string compared with each item's getPreciseTime(). When
 * selectedTime is empty, each item keeps its own checked flag. A second list of marked dates turns
 * on a dot indicator for marked days that are not checked. A tap only reports the position and
 * item to the PositionCallback. Selection changes through selectDate, or through a PAYLOAD_CHECKED
 * update, which also records the checked item's time.
 */
package ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PositionCallback
import app.util2.DateUtil2
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.DateListItemBean
import java.util.Date

class DateListAdapter(
    private val context: Context,
    var items: List<DateListItemBean>?,
    private val usePersianDate: Boolean
) : RecyclerView.Adapter<DateListAdapter.DateViewHolder>() {
    /**
     * Null or empty means there is no explicit selection.
     */
    private var selectedTime: String? = null
    private val markedDates: MutableList<DateListItemBean?> = mutableListOf()
    /**
     * Computed once, when the adapter is built, in yyyy-MM-dd form. Every "today" comparison in
     * this adapter uses this value.
     */
    private val today = DateUtil2.formatDate("yyyy-MM-dd", Date())
    var listener: PositionCallback<*>? = null

    // 静态方法用于获取 PAYLOAD_CHECKED 的值
    companion object {
        /**
         * bindPayload acts only on PAYLOAD_CHECKED. PAYLOAD_DATE, other Int values and non-Int
         * payloads change nothing on the row.
         */
        const val PAYLOAD_CHECKED = 101
        const val PAYLOAD_DATE = 102

        fun getPayloadChecked(): Int {
            return PAYLOAD_CHECKED
        }
    }


    fun getSelectedTime(): String {
        // With no explicit selection, this returns the first item's precise time, or today when
        // the list is null or empty. The fallback is not stored in selectedTime.
        if (TextUtils.isEmpty(selectedTime)) {
            items?.let {
                if (it.isNotEmpty()) {
                    val item = it[0]
                    // 不使用时间戳 这里传预置时间的字符串时间
                    return item.getPreciseTime()
                } else {
                    return today
                }
            } ?: run {
                return today
            }
        }
        return selectedTime!!
    }

    class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.date_box)
        val indicator: ImageView = itemView.findViewById(R.id.date_data_indicator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val view = LayoutInflater.from(HmBaseApplication.getInstance())
            .inflate(R.layout.message_date_list_item, parent, false)
        return DateViewHolder(view)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int, payloads: MutableList<Any>) {
        bindPayload(holder, position, payloads)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun getItem(position: Int): DateListItemBean? {
        // A position at or beyond the size returns null, and so does a null list.
        return if ((items?.size ?: 0) > position) {
            items?.get(position)
        } else {
            null
        }
    }

    private fun bindItem(holder: DateViewHolder, position: Int) {
        items?.let {
            val item = it[position]
            holder.itemView.tag = item
            val isToday = item.getPreciseTime() == today
            var day = if (usePersianDate) {
                item.getPersianDate().dayOfMonth.toString() + ""
            } else {
                item.getItemDay()
            }
            if (day.startsWith("0")) {
                day = day.replace("0", "")
            }
            holder.checkBox.text = day
            // Membership uses DateListItemBean equality. The isNotEmpty check only skips the
            // search when nothing is marked.
            item.setDate(markedDates.isNotEmpty() && markedDates.contains(item))
            // An explicit selectedTime overrides the stored flag, so every item except the
            // matching one is unchecked as it is bound. Without a selectedTime, the item's own
            // flag is kept.
            item.setChecked(
                if (TextUtils.isEmpty(selectedTime)) item.isChecked() else selectedTime == item.getPreciseTime()
            )
            // The checked state decides the text color below: white when checked, theme_color for
            // an unchecked today, and color_666666 for any other unchecked day.
            holder.checkBox.isChecked = item.isChecked
            // The dot is shown only for marked days that are not checked. INVISIBLE keeps its
            // space in the layout.
            if (item.isDate() && !item.isChecked) {
                holder.indicator.visibility = View.VISIBLE
            } else {
                holder.indicator.visibility = View.INVISIBLE
            }
            // 当前日期特殊化设置 颜色修改图片显示
            if (isToday && holder.checkBox.isChecked) {
                holder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else if (isToday && !holder.checkBox.isChecked) {
                holder.checkBox.setTextColor(
                    ContextCompat.getColor(context, R.color.theme_color)
                )
            } else {
                // 非当前 选中和非选中的特殊化设置 颜色修改图片显示
                if (holder.checkBox.isChecked) {
                    holder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else if (!holder.checkBox.isChecked) {
                    holder.checkBox.setTextColor(
                        ContextCompat.getColor(context, R.color.color_666666)
                    )
                }
            }
            // Reports the position captured when this row was bound, together with that row's
            // bean.
            holder.itemView.setOnClickListener { listener?.onItemUpdated(position, item) }
        }
    }

    private fun bindPayload(holder: DateViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list asks for a full rebind.
        if (payloads.isEmpty()) {
            bindItem(holder, position)
            return
        }
        // Only the first payload is examined; any later payloads in the same batch are ignored.
        if (payloads[0] is Int) {
            val payloadType = payloads[0] as Int
            if (payloadType == PAYLOAD_CHECKED) {
                val item = items!![position]
                item.toString()
                // Unlike bindItem, this path uses the item's own checked flag and ignores
                // selectedTime. The items' isChecked values therefore decide the result before
                // PAYLOAD_CHECKED is sent.
                holder.checkBox.isChecked = item.isChecked
                if (item.getPreciseTime() == today && holder.checkBox.isChecked) {
                    holder.checkBox.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                } else if (item.getPreciseTime() == today && !holder.checkBox.isChecked) {
                    // 当前选中和非选中
                    holder.checkBox.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_color
                        )
                    )
                } else {
                    // 非当前 选中和非选中的特殊化设置 颜色修改图片显示
                    if (holder.checkBox.isChecked) {
                        holder.checkBox.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                    } else if (!holder.checkBox.isChecked) {
                        holder.checkBox.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_666666
                            )
                        )
                    }
                }
                // Stores the checked item's time so that later full binds keep this selection. An
                // unchecked item leaves selectedTime unchanged.
                if (item.isChecked) {
                    selectedTime = item.getPreciseTime()
                }
                item.setDate(markedDates.isNotEmpty() && markedDates.contains(item))
                if (item.isDate() && !item.isChecked) {
                    holder.indicator.visibility = View.VISIBLE
                } else {
                    holder.indicator.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun setSchemeDates(mSchemeDates: MutableList<DateListItemBean>) {
        markedDates.clear()
        markedDates.addAll(mSchemeDates)
        // Redraws everything, since any row's indicator may change.
        notifyDataSetChanged()
    }

    // 根据传入的日期字符串改变选中日期
    fun selectDate(itemText: String) {
        // Sets both selectedTime and every item's flag, so full binds and payload binds agree
        // afterwards.
        selectedTime = itemText
        items?.forEach {
            it.setChecked(it.getPreciseTime() == itemText)
        }
        notifyDataSetChanged() // 通知数据改变
    }

    // 设置默认选中日期
    fun setSelectedTime(itemText: String) {
        // Only stores the value and triggers no redraw. At the next full bind it overrides every
        // item's checked flag.
        selectedTime = itemText
    }

    fun setData(data: MutableList<DateListItemBean>) {
        // Replaces the list without notifying, so the new data appears only after a later notify
        // call.
        this.items = data
    }
}
