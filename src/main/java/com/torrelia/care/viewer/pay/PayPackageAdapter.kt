/*
 * Feeds pay items into PackageViewHolder rows and tracks which row is selected. Each holder gets
 * the adapter as its listener. A row tap therefore reaches onPackageSelected, which records the
 * new position, rebinds the old row to remove its highlight and passes the selection on to the
 * listener given to setListener.
 */
package com.torrelia.care.viewer.pay

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.viewer.R
import com.torrelia.framwork.network.model.PayInfoBean

@SuppressLint("NotifyDataSetChanged")
class PayPackageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PackageSelectListener {
    private var items: ArrayList<PayInfoBean> = ArrayList()
    private var listener: PackageSelectListener? = null
    /**
     * Starts at -1, so no row is highlighted until the first tap.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PackageViewHolder).bind2(position, selectedPosition, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_package_info_layout, parent, false)
        return PackageViewHolder(view, this)
    }

    /**
     * An empty list is ignored and the current rows stay on screen; a new list does not reset
     * selectedPosition.
     */
    fun setData(list: List<PayInfoBean>) {
        if (list.isNotEmpty()) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onPackageSelected(position: Int, packageInfo: PayInfoBean) {
        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition)
        listener?.onPackageSelected(position, packageInfo)
    }

    fun setListener(listener: PackageSelectListener) {
        this.listener = listener
    }
}
