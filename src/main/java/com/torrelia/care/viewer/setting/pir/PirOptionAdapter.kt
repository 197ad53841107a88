/*
 * Fills each row of a quick-adapter list from a DetectDurationItem: title, description, an
 * optional change button and a selection marker. The change button's id is registered at
 * construction, so taps on it reach the adapter's child-click listener instead of the row click.
 */
package com.torrelia.care.viewer.setting.pir

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import alarm.detect.DetectDurationItem
import app.binding.ChangeItemBinding

class PirOptionAdapter :
    BaseQuickAdapter<DetectDurationItem, BaseViewHolder>(R.layout.hm_left_tv_right_checkout) {

    init {
        addChildClickViewIds(R.id.changeBtn)
    }

    override fun convert(holder: BaseViewHolder, item: DetectDurationItem) {
        bindItem(holder, item)
    }

    /**
     * Public so other code can rebind a holder it already has; convert only delegates here.
     */
    fun bindItem(holder: BaseViewHolder, item: DetectDurationItem) {
        val binding = ChangeItemBinding.bind(holder.itemView)
        binding.apply {
            checkoutTopTv.text = item.title
            leftBottomTv.text = item.desc
            changeBtn.visibility = (if (item.hasChangeBtn) View.VISIBLE else View.GONE)
            // The unselected marker uses INVISIBLE, not GONE, so it keeps its space and rows stay
            // the same width, while a hidden change button collapses.
            filterIv.visibility = (if (item.isSelect) View.VISIBLE else View.INVISIBLE)
        }
    }
}
