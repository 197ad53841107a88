/*
 * Lists a package's info entries inside a package row, one RightInfoViewHolder per entry showing
 * its main title. PackageViewHolder passes the list in on each bind. rightInfos is public and can
 * be replaced, but replacing it does not notify the view.
 */
package com.torrelia.care.viewer.pay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.viewer.R
import com.torrelia.framwork.network.model.Infolist

class RightInfoAdapter(rightList: List<Infolist>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var rightInfos: List<Infolist> = rightList

    override fun getItemCount(): Int {
        return rightInfos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RightInfoViewHolder).bindRightInfo(rightInfos[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_package_right_info_layout, parent, false)
        return RightInfoViewHolder(view)
    }
}
