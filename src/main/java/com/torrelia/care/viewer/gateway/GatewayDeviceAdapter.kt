/*
 * setData replaces the whole list and redraws every cell. Each cell is a plain TextView built in
 * code and bound from the bean at its position. A click passes that bean to the listener set
 * through setOnItemClickListener, and does nothing if no listener is set.
 */
package com.torrelia.care.viewer.gateway

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.bean.GatewayDeviceBean
import l5.OnItemClickListener

/** Grid cells of the home gateway block: each gateway or sub-device by name, dimmed when offline. */
class GatewayDeviceAdapter(private val context: Context) : RecyclerView.Adapter<GatewayDeviceAdapter.Holder>() {
    /**
     * Holds the adapter's own copy of the list, so later changes to the caller's list don't show
     * until setData runs again.
     */
    private val items = ArrayList<GatewayDeviceBean>()
    private var listener: OnItemClickListener<GatewayDeviceBean>? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setOnItemClickListener(listener: OnItemClickListener<GatewayDeviceBean>) {
        this.listener = listener
    }

    fun setData(list: List<GatewayDeviceBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(context)
        text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.gravity = Gravity.CENTER
        // Converts 72 dp to pixels. At density 2.0 this gives a minimum height of 144 px.
        text.minHeight = (72 * context.resources.displayMetrics.density).toInt()
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = items[position]
        holder.text.text = bean.deviceName
        // A bean with deviceStatus false is drawn at 40% opacity.
        holder.text.alpha = if (bean.deviceStatus) 1f else 0.4f
        // The listener is read at click time, so one set after binding still receives clicks.
        holder.text.setOnClickListener { listener?.onItemClick(bean) }
    }

    override fun getItemCount(): Int = items.size
}
