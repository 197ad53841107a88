/*
 * Binds one info entry from a package's list, showing only its main title in the row's description
 * text view.
 */
package com.torrelia.care.viewer.pay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.network.model.Infolist
import app.binding.PackageRightBinding

class RightInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var binding: PackageRightBinding = PackageRightBinding.bind(itemView)

    fun bindRightInfo(rightInfo: Infolist) {
        binding.packageRightDescTv.text = rightInfo.getMaintitle()
    }
}
