/*
 * Binds each WeekBean to a row showing its day name and a checkbox. A click on the row updates
 * both the checkbox and the bean's isCheck flag. Check state therefore lives in the adapter's data
 * list and is restored on every rebind.
 */
package com.torrelia.care.viewer.main.cruise

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.WeekBean

class CruiseWeekAdapter(data: MutableList<WeekBean>) :
    BaseQuickAdapter<WeekBean, BaseViewHolder>(R.layout.item_cruise_week, data) {

    companion object {}

    override fun convert(holder: BaseViewHolder, item: WeekBean) {
        bindWeek(holder, item)
    }

    fun bindWeek(holder: BaseViewHolder, item: WeekBean) {
        val checkbox: AppCompatCheckBox = holder.getView(R.id.checkbox)
        val weekName: AppCompatTextView = holder.getView(R.id.tv_week_name)

        weekName.text = item.weekName
        checkbox.isChecked = item.isCheck

        // The listener is reattached on each bind, so it always captures the checkbox and bean of
        // the row's current item.
        holder.getView<LinearLayoutCompat>(R.id.lin_con).setOnClickListener { v: View? ->
            onCheckClicked(this, checkbox, item, v)
        }
    }

    fun countChecked(): Int = data.count { it.isCheck }

    // Toggles the day, but never lets the last checked day be unchecked.
    private fun onCheckClicked(
        adapter: CruiseWeekAdapter,
        checkbox: AppCompatCheckBox,
        item: WeekBean,
        v: View?
    ) {
        // The count is taken before any change. With only Mon checked, clicking Mon keeps it
        // checked, and clicking Tue checks it, making two. With no day checked, neither branch
        // runs and a click does nothing.
        val count = adapter.countChecked()
        when {
            count >= 2 -> {
                checkbox.isChecked = !checkbox.isChecked
                // Keeping the bean in step with the checkbox is what lets countChecked see the new
                // state on the next click.
                item.isCheck = checkbox.isChecked
            }

            count == 1 -> {
                checkbox.isChecked = true
                item.isCheck = checkbox.isChecked
            }
        }
    }
}
