/*
 * Backs a RecyclerView list of event filters in which the user can check up to five entries, each
 * checked entry taking a numbered color slot. It keeps two independent sets of state, one for the
 * timeline mode and one for the other mode. Each set is a list of slots in use plus a map from
 * adapter position to slot, and both sets are loaded from the device's SharedPreferences when the
 * adapter is built. setData picks the mode and the list, binding paints saved slots and frees
 * slots of unchecked rows, and a click toggles the bean, takes or frees a slot and writes the
 * slot's colors into the bean. Clicked beans are recorded so resetTempSelectBean can flip them
 * back.
 */
package com.evlevio.smarthome.viewer.ui.timeline

import com.evlevio.smarthome.viewer.ui.timeline.EventFilterAdapterKt.selectColors
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * context is used for preferences, colors and toasts; deviceId only names the preferences file the
 * saved slots come from and is not kept.
 */
class EventFilterAdapter(
    private var context: Context,
    deviceId: String,
) : RecyclerView.Adapter<EventFilterAdapter.EventFilterHolder>() {

    /**
     * Keys are adapter positions, not beans, so a saved slot follows the row's position; used only
     * while isTimeLine is false.
     */
    var selectIndexMaps = mutableMapOf<Int, Int>()//通过下标记录颜色的值

    /**
     * Slot numbers taken in the non-timeline mode; getUnSelectColorIndex sorts this list in place
     * before searching it.
     */
    var selectIndexs = mutableListOf<Int>()

    /**
     * Timeline counterparts of the two fields above, filled from keys with the isTimeLine suffix
     * and changed only while isTimeLine is true.
     */
    var timeLineSelectIndexMaps = mutableMapOf<Int, Int>()

    var timeLineSelectIndexs = mutableListOf<Int>()

    /**
     * Chooses which pair of slot collections every bind and click reads and writes; changed only
     * through setData.
     */
    private var isTimeLine = false

    /**
     * Beans whose checked state a click changed, in click order, repeats included.
     */
    val tempSelectList = mutableListOf<EventFilterBean>()

    var data: List<EventFilterBean> = mutableListOf()
        private set

    /**
     * Both modes are loaded up front, so switching modes through setData needs no further
     * preference reads.
     */
    init {
        selectIndexs.addAll(getSelectIndexList(deviceId, false))
        timeLineSelectIndexs.addAll(getSelectIndexList(deviceId, true))

        selectIndexMaps.putAll(getSelectColorList(deviceId, false))
        timeLineSelectIndexMaps.putAll(getSelectColorList(deviceId, true))
    }

    private fun getSelectColorList(deviceId: String, isTimeLine: Boolean): Map<Int, Int> {
        val sharedPreferences =
            context.getSharedPreferences("check_info_$deviceId", Context.MODE_PRIVATE)
        // The key is select_filter_color, with isTimeLine appended in timeline mode; a missing or
        // empty value yields an empty map, while text Gson cannot parse makes fromJson throw.
        val json =
            sharedPreferences.getString(
                "select_filter_color${if (isTimeLine) "isTimeLine" else ""}",
                ""
            ) ?: ""
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass carries the full generic type, so Gson turns the
            // JSON object's string keys into Int positions.
            val type = object : TypeToken<MutableMap<Int, Int>>() {}.type
            return Gson().fromJson<MutableMap<Int, Int>>(json, type)
        }
        return mutableMapOf<Int, Int>()
    }

    private fun getSelectIndexList(deviceId: String, isTimeLine: Boolean): List<Int> {
        val sharedPreferences =
            context.getSharedPreferences("check_info_$deviceId", Context.MODE_PRIVATE)
        // Same lookup as getSelectColorList but under select_filter_index, decoding a JSON array
        // of slot numbers.
        val json =
            sharedPreferences.getString(
                "select_filter_index${if (isTimeLine) "isTimeLine" else ""}",
                ""
            ) ?: ""
        if (!TextUtils.isEmpty(json)) {
            val type = object : TypeToken<ArrayList<Int>>() {}.type
            return Gson().fromJson<MutableList<Int>>(json, type)
        }
        return mutableListOf()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * initial is true when called from binding, where only a saved slot is shown, and false after
     * a click, where a new slot may be taken.
     */
    private fun refrenshSelectColor(
        bean: EventFilterBean,
        holder: EventFilterHolder,
        initial: Boolean,
        position: Int
    ) {
        if (isTimeLine) {
            timelineRefrensh(bean, holder, initial, position)
        } else {
            notTimeLineRefrensh(bean, holder, initial, position)

        }
    }

    private fun notTimeLineRefrensh(
        bean: EventFilterBean,
        holder: EventFilterHolder,
        initial: Boolean,
        position: Int
    ) {
        // After a click a checked bean takes the lowest free slot, records it for this position
        // and gets that slot's colors; when binding, only the saved slot is painted.
        if (bean.isChecked) {
            if (!initial) {
                val uncheckIndex = getUnSelectColorIndex()
                // getUnSelectColorIndex returns a number absent from the list, so this adds it;
                // the check keeps the list free of duplicates.
                if (!selectIndexs.contains(uncheckIndex)) {
                    selectIndexs.add(uncheckIndex)
                    selectIndexMaps[position] = uncheckIndex
                    setModelColor(bean, uncheckIndex)
                }
            }
            // A checked row with no slot for its position gets no background call here but is
            // still made visible.
            if (selectIndexMaps.contains(position))
                selectIndexMaps[position]?.let {
                    holder.view.setBackgroundResource(selectColors[it])
                }

            holder.view.setVisibility(View.VISIBLE)
        } else {
            holder.view.setBackgroundResource(0)
            holder.view.setVisibility(View.INVISIBLE)
            removeSelect(position)

        }
    }

    /**
     * Frees a position's slot: the slot value is removed from the list as an element, not as an
     * index, and the key leaves the map. Example: map {2 -> 1}, list [0, 1]; removeSelect(2)
     * leaves map {} and list [0]. A negative slot only drops the map entry.
     */
    private fun removeSelect(position: Int) {
        if (selectIndexMaps.containsKey(position)) {
            selectIndexMaps[position]?.let {
                if (it >= 0) {
                    selectIndexs.remove(it)
                }
                selectIndexMaps.remove(position)
            }
        }
    }

    /**
     * Timeline version of removeSelect, working on timeLineSelectIndexMaps and
     * timeLineSelectIndexs.
     */
    private fun removeTimeLineSelect(position: Int) {
        if (timeLineSelectIndexMaps.containsKey(position)) {
            timeLineSelectIndexMaps[position]?.let {
                if (it >= 0) {
                    timeLineSelectIndexs.remove(it)
                }
                timeLineSelectIndexMaps.remove(position)
            }
        }
    }

    /**
     * Slots 0 to 4 map to the green, blue, pink, yellow and purple resources. selectTextColorRes
     * and timeLineColorRes receive resolved color ints, not resource ids, and any other slot
     * leaves the bean unchanged.
     */
    private fun setModelColor(bean: EventFilterBean, i: Int) {
        when (i) {
            0 -> {
                bean.apply {
                    colorRes = R.drawable.green_dot
                    selectEventBGRes = R.drawable.motion_filter_bg
                    selectTextColorRes = ContextCompat.getColor(context, R.color.color_82D754)
                    selectCloseImgRes = R.drawable.hm_motion_close
                    timeLineColorRes = ContextCompat.getColor(context, R.color.color_15_82D754)
                }
            }

            1 -> {
                bean.apply {
                    colorRes = R.drawable.blue_dot
                    selectEventBGRes = R.drawable.human_filter_bg
                    selectTextColorRes = ContextCompat.getColor(context, R.color.color_6B96F6)
                    selectCloseImgRes = R.drawable.hm_human_close
                    timeLineColorRes = ContextCompat.getColor(context, R.color.color_266B96F6)
                }
            }

            2 -> {
                bean.apply {
                    colorRes = R.drawable.pink_dot
                    selectEventBGRes = R.drawable.face_filter_bg
                    selectTextColorRes = ContextCompat.getColor(context, R.color.color_EB6394)
                    selectCloseImgRes = R.drawable.hm_face_close
                    timeLineColorRes = ContextCompat.getColor(context, R.color.color_15_EB6394)
                }

            }

            3 -> {
                bean.apply {
                    colorRes = R.drawable.yellew_dot
                    selectEventBGRes = R.drawable.yellew_filter_bg
                    selectTextColorRes = ContextCompat.getColor(context, R.color.color_FFA865)
                    selectCloseImgRes = R.drawable.hm_yellow_close_icon
                    timeLineColorRes = ContextCompat.getColor(context, R.color.color_26EB6394)
                }
            }

            4 -> {
                bean.apply {
                    colorRes = R.drawable.purple_dot
                    selectEventBGRes = R.drawable.purple_filter_bg
                    selectTextColorRes = ContextCompat.getColor(context, R.color.color_BF50E0)
                    selectCloseImgRes = R.drawable.hm_purple_close_icon
                    timeLineColorRes = ContextCompat.getColor(context, R.color.color_26BF50E0)
                }
            }

        }
    }

    // Smallest color index not yet in use
    private fun getUnSelectColorIndex(): Int {
        // Sorting lets one pass find the first gap, because i advances only when the current
        // element equals it. Example: [3, 0, 1] sorts to [0, 1, 3], i goes 0, 1, 2, and 3 does not
        // match, so 2 is returned; [1, 2] returns 0.
        selectIndexs.sort()
        var i = 0
        selectIndexs.forEach {
            if (it == i) {
                i++
            }
        }
        return i
    }

    /**
     * Same first-gap search over the timeline slots, also sorting that list in place.
     */
    private fun getTimeLineUnSelectColorIndex(): Int {
        timeLineSelectIndexs.sort()
        var i = 0
        timeLineSelectIndexs.forEach {
            if (it == i) {
                i++
            }
        }
        return i
    }

    /**
     * Looks up the name text, the checkbox and the color marker view once per inflated row.
     */
    class EventFilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var event_name = itemView.findViewById<AppCompatTextView>(R.id.event_name)
        var event_checkbox = itemView.findViewById<CheckBox>(R.id.event_checkbox)
        var view = itemView.findViewById<View>(R.id.view)
    }

    /**
     * The slot maps are keyed by position and are left untouched here, so after the swap they
     * apply to whichever bean sits at each position of the new list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(timeLine: Boolean, data: List<EventFilterBean>) {
        this.isTimeLine = timeLine
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Binding never takes a new slot; it paints saved slots for checked beans and frees the slot
     * of an unchecked bean at this position.
     */
    override fun onBindViewHolder(holder: EventFilterHolder, position: Int) {
        val bean = data[position]
        if (context != null) {
            holder.event_name.text = bean.eventName
            holder.event_checkbox.isChecked = bean.isChecked
        }
        if (bean.isChecked) {
            refrenshSelectColor(bean, holder, true, position)
        } else {
            holder.view.setBackgroundResource(0)
            holder.view.setVisibility(View.INVISIBLE)
            if (isTimeLine) {
                removeTimeLineSelect(position)
            } else removeSelect(position)
        }
        // The listener captures this bean and position, and each bind installs a new listener in
        // place of the old one.
        holder.itemView.setOnClickListener {
            bean.isChecked = !bean.isChecked
            val temp = isTimeLine.run {
                if (this@EventFilterAdapter.isTimeLine) timeLineSelectIndexMaps.size
                else selectIndexMaps.size
            }
            // Five taken slots in the current mode block further checking, while unchecking is
            // always allowed. The flip is undone before returning, so a refused click is not added
            // to tempSelectList.
            if (temp == 5 && bean.isChecked) {
                bean.isChecked = !bean.isChecked
                Toast.makeText(context, R.string.prompt_most_5_event, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else {
                // The checkbox is set after the slot work so it shows the bean's new state.
                refrenshSelectColor(bean, holder, false, position)
                holder.event_checkbox.isChecked = bean.isChecked
            }
            // Every accepted click is appended, even repeated clicks on the same bean. resetTempSelectBean
            // then flips that bean once per entry, so two clicks cancel out.
            tempSelectList.add(bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventFilterHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.event_filter_item_layout, parent, false)
        return EventFilterHolder(inflate)
    }

    private fun timelineRefrensh(
        bean: EventFilterBean,
        holder: EventFilterHolder,
        initial: Boolean,
        position: Int
    ) {
        if (bean.isChecked) {
            if (!initial) {
                val uncheckIndex = getTimeLineUnSelectColorIndex()
                if (!timeLineSelectIndexs.contains(uncheckIndex)) {
                    timeLineSelectIndexs.add(uncheckIndex)
                    timeLineSelectIndexMaps[position] = uncheckIndex
                    setModelColor(bean, uncheckIndex)
                }
            }
            // A checked item with no saved timeline color gets no background, but it is still
            // shown.
            timeLineSelectIndexMaps[position]?.let {
                holder.view.setBackgroundResource(selectColors[it])
            }
            holder.view.setVisibility(View.VISIBLE)
        } else {
            holder.view.setBackgroundResource(0)
            holder.view.setVisibility(View.INVISIBLE)
            removeTimeLineSelect(position)

        }
    }

    /**
     * Flips each recorded bean once per entry to restore the checked states from before the
     * clicks; the slot lists, maps, bean colors and tempSelectList itself stay as they are.
     */
    fun resetTempSelectBean() {
        tempSelectList.forEach {
            it.isChecked = !it.isChecked
        }
    }

}
