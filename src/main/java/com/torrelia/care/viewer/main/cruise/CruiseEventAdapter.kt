/*
 * Binds each cruise event bean to a row showing its name, its detail and a switch. Toggling the
 * switch writes the new state straight back into the bean, so the adapter's own data list holds
 * the user's choices and no one else is told.
 */
package com.torrelia.care.viewer.main.cruise

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.CruiseEventBean
import com.torrelia.framwork.view.SwitchButton

class CruiseEventAdapter(
    data: MutableList<CruiseEventBean>
) : BaseQuickAdapter<CruiseEventBean, BaseViewHolder>(
    R.layout.item_cruise_event, data
) {

    override fun convert(holder: BaseViewHolder, item: CruiseEventBean) {
        bindEvent(holder, item)
    }

    private fun bindEvent(holder: BaseViewHolder, item: CruiseEventBean) {
        holder.getView<AppCompatTextView>(R.id.tv_event_name).text = item.name
        holder.getView<AppCompatTextView>(R.id.tv_event_detail).text =
            item.detail
        val checkSwitch = holder.getView<SwitchButton>(R.id.switch_event)
        checkSwitch.isChecked = item.isCheck
        // The listener is set again on every bind, so a recycled row's switch writes only to the
        // bean it now shows.
        checkSwitch.setmOnCheckedChangeListener { isChecked ->
            updateCheck(item, isChecked)
        }
    }

    private fun updateCheck(bean: CruiseEventBean, isChecked: Boolean) {
        // Only the bean changes and no notify call follows, so the row is not redrawn; callers
        // read the result from the data list.
        bean.isCheck = isChecked
    }
}
