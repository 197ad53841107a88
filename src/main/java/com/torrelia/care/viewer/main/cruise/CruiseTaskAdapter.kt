/*
 * Renders each cruise task as a row whose icon, title and detail text are chosen by its task type.
 * Only two types are handled: the garrison type shows a delay and the capture type shows a photo
 * count and interval. For any other type this code sets neither the icon nor the texts, so a
 * recycled row keeps what it showed before.
 */
package com.torrelia.care.viewer.main.cruise

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.CruiseTaskBean

class CruiseTaskAdapter(
    data: MutableList<CruiseTaskBean>
) : BaseQuickAdapter<CruiseTaskBean, BaseViewHolder>(R.layout.item_task, data) {


    override fun convert(
        holder: BaseViewHolder, item: CruiseTaskBean
    ) {
        bindTask(holder, item)
    }

    private fun bindTask(holder: BaseViewHolder, item: CruiseTaskBean) {
        val imageView = holder.getView<AppCompatImageView>(R.id.img_task_type)
        val taskName = holder.getView<AppCompatTextView>(R.id.tv_task_name)
        val taskDetail = holder.getView<AppCompatTextView>(R.id.tv_task_detail)
        when (item.taskType) {
            AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue() -> {
                imageView.setImageResource(R.mipmap.cruise_delay)
                taskName.text =
                    context.getString(R.string.preset_function_intelligent_linger_time)
                // For example, a taskDelay of 30 gives "30" followed by the interval unit string.
                taskDetail.text = item.taskDelay.toString() + context.getString(R.string.task_photo_interval_unit)
            }

            AIIoTTypeEnum.PTZ_CRUISE_CAPTURE.intValue() -> {
                imageView.setImageResource(R.mipmap.cruise_photo)
                taskName.text =
                    context.getString(R.string.preset_function_intelligent_task_photos)
                // For example, a taskCount of 3 and a taskInterval of 10 give "3", the times unit,
                // then "/10s".
                taskDetail.text = item.taskCount.toString() + context.getString(R.string.preset_function_intelligent_times_unit) + "/" + item.taskInterval + "s"
            }
        }
    }

}
