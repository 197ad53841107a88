/*
 * Shows SpeedSelectBean items as centred TextViews built in code, white for normal rows and blue
 * for the row marked isSelect. A tap only reports the bean and its position to the listener; the
 * adapter changes no selection itself, so updating isSelect and curBean and refreshing the list is
 * left to the caller.
 */
package com.evlevio.smarthome.viewer.ui.timeline.helper

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.ui.timeline.bean.SpeedSelectBean
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickLisener

/** The speed list: one row per speed ("1X", "2X", ...), the selected one highlighted. */
class SpeedSelectAdapter(private val context: Context, var speedList: MutableList<SpeedSelectBean>?) :
    RecyclerView.Adapter<SpeedSelectAdapter.Holder>() {
    /**
     * This is computed once, at construction, from the first selected bean. It is null when no
     * bean is selected or the list is null, and assigning a new speedList does not recompute it.
     */
    var curBean: SpeedSelectBean? = speedList?.firstOrNull { it.isSelect }
    private var listener: OnItemClickLisener<SpeedSelectBean>? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setOnClickLisener(listener: OnItemClickLisener<SpeedSelectBean>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val tv = TextView(context)
        tv.gravity = Gravity.CENTER
        // The padding is 12 dp on all sides; at density 3.0 that is 36 px.
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        tv.setPadding(pad, pad, pad, pad)
        tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(tv)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The !! holds because a null list gives a count of 0, so no row is bound.
        val bean = speedList!![position]
        holder.text.text = "${bean.speed}X"
        holder.text.setTextColor(if (bean.isSelect) Color.parseColor("#2C7CF6") else Color.WHITE)
        // The position is read at click time, so it reflects moves made since binding. It is
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.text.setOnClickListener { listener?.onItemClick(bean, holder.bindingAdapterPosition) }
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = speedList?.size ?: 0
}
