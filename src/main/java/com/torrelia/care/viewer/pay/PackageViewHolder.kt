/*
 * Renders one pay package row and reports taps on it. bind2 gives the row the selected or the
 * default border by comparing its position with the adapter's selected position. It fills in the
 * name, currency symbol and price, shows each tag label only when that label has text, and nests a
 * vertical list of the package's info entries. A tap goes to handleItemClick, which highlights the
 * row at once, stores the new selection on the holder and calls the listener; in PayPackageAdapter
 * that listener is the adapter itself, which then redraws the previously selected row.
 */
package com.torrelia.care.viewer.pay

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.viewer.R
import com.torrelia.framwork.network.model.PayInfoBean
import app.binding.PackageItemBinding

class PackageViewHolder(itemView: View, var listener: PackageSelectListener?) : RecyclerView.ViewHolder(itemView) {
    var binding: PackageItemBinding = PackageItemBinding.bind(itemView)
    /**
     * Holds the selection as of the last bind, and a tap updates it, so a second tap on the same
     * row before the next rebind does nothing. It starts at NO_POSITION.
     */
    private var boundSelectedPosition: Int = RecyclerView.NO_POSITION

    fun bind2(position: Int, selectedPosition: Int, packageInfo: PayInfoBean) {
        boundSelectedPosition = selectedPosition
        // For example, with selectedPosition 2, row 2 gets the blue selected border and every
        // other row the default one; with -1, every row gets the default.
        if (position == selectedPosition) {
            binding.packageBgLayout.setBackgroundResource(R.drawable.pk_selected_rounded_border_3978fb_20_bg)
        } else {
            binding.packageBgLayout.setBackgroundResource(R.drawable.pk_default_rounded_border_f7_20_bg)
        }
        binding.packageNameTv.text = packageInfo.getName()
        binding.packageSymbolTv.text = packageInfo.getCurrency_symbol()
        binding.packagePriceTv.text = packageInfo.getShow_price()
        // getTag() may be null, and then the safe calls give null; TextUtils.isEmpty counts null
        // as empty, so the label is hidden whether the tag or its text is missing.
        if (!TextUtils.isEmpty(packageInfo.getTag()?.getLeftSubscript())) {
            binding.packageTypeTv.visibility = View.VISIBLE
            binding.packageTypeTv.text = packageInfo.getTag()?.getLeftSubscript()
        } else {
            binding.packageTypeTv.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(packageInfo.getTag()?.getType1())) {
            binding.packageActivityTagTv.visibility = View.VISIBLE
            binding.packageActivityTagTv.text = packageInfo.getTag()?.getType1()
        } else {
            binding.packageActivityTagTv.visibility = View.GONE
        }
        // The split view and both price lines are shown together when either type2 or type3 has
        // text, so one of the two lines may show no text.
        if (!TextUtils.isEmpty(packageInfo.getTag()?.getType2()) || !TextUtils.isEmpty(packageInfo.getTag()?.getType3())
        ) {
            binding.packageSplitView.visibility = View.VISIBLE
            binding.packageMonthPriceTv.visibility = View.VISIBLE
            binding.packageDayPriceTv.visibility = View.VISIBLE
            binding.packageMonthPriceTv.text = packageInfo.getTag()?.getType2()
            binding.packageDayPriceTv.text = packageInfo.getTag()?.getType3()
        } else {
            binding.packageMonthPriceTv.visibility = View.GONE
            binding.packageDayPriceTv.visibility = View.GONE
            binding.packageSplitView.visibility = View.GONE
        }
        // getInfolist() is called without a safe call, so it must not return null.
        if (packageInfo.getInfolist().isEmpty()) {
            binding.packageRightList.visibility = View.GONE
        } else {
            binding.packageRightList.visibility = View.VISIBLE
            // A bind with info entries builds a new layout manager and adapter each time, so a
            // recycled row never keeps the previous package's list.
            val layoutManager = LinearLayoutManager(itemView.context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.packageRightList.layoutManager = layoutManager
            binding.packageRightList.adapter = RightInfoAdapter(packageInfo.getInfolist())
            binding.packageRightList.tag = packageInfo.getPoid()
        }
        // The listener is replaced on each bind, so it captures this row's position; the
        // selection is read from the holder when clicked.
        binding.root.setOnClickListener { view: View ->
            handleItemClick(position, boundSelectedPosition, this, packageInfo, view)
        }
    }

    companion object {
        /**
         * Acts only when the tapped row is not the current selection. It sets this row's border
         * directly instead of waiting for a rebind, then records the position on the holder so
         * that repeat taps are ignored.
         */
        private fun handleItemClick(
            position: Int,
            selectedPosition: Int,
            holder: PackageViewHolder,
            packageInfo: PayInfoBean,
            view: View?
        ) {
            if (position != selectedPosition) {
                holder.binding.packageBgLayout.setBackgroundResource(R.drawable.pk_selected_rounded_border_3978fb_20_bg)
                holder.boundSelectedPosition = position
                // The adapter redraws only the previously selected row; this row's highlight has
                // already been set above.
                holder.listener?.onPackageSelected(position, packageInfo)
            }
        }
    }
}
