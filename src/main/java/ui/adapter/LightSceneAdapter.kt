/*
 * Binds light scene items through BaseQuickAdapter, which inflates light_scene_item_layout and
 * calls convert for each row. A row is either an add button, showing only the add icon, or a
 * scene, showing its name with a selected or unselected background and text color. The edit icon
 * appears only on the selected scene, and only when hideEdit is false.
 */
package ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.prop.LightControlItemData

class LightSceneAdapter(private val hideEdit: Boolean) : BaseQuickAdapter<LightControlItemData?, BaseViewHolder>(
    R.layout.light_scene_item_layout, null
) {
    override fun convert(holder: BaseViewHolder, item: LightControlItemData?) {
        bindItem(holder, item)
    }

    private fun bindItem(holder: BaseViewHolder, item: LightControlItemData?) {
        val sceneName = holder.getView<TextView>(R.id.lightSceneNameTv)
        val editIcon = holder.getView<ImageView>(R.id.lightSceneEditIv)
        val addIcon = holder.getView<ImageView>(R.id.lightSceneAddIv)
        val position = holder.absoluteAdapterPosition
        // A null item throws at this !!. Both branches set the visibility of all three views, so a
        // recycled row never keeps the other kind's layout.
        if (item!!.isAddBtn) {
            holder.itemView.setBackgroundResource(R.drawable.light_scene_unselected_bg)
            addIcon.visibility = View.VISIBLE
            editIcon.visibility = View.GONE
            sceneName.visibility = View.GONE
        } else {
            addIcon.visibility = View.GONE
            sceneName.visibility = View.VISIBLE
            holder.itemView
                .setBackgroundResource(if (item.isSelected) R.drawable.light_scene_selected_bg else R.drawable.light_scene_unselected_bg)
            editIcon.visibility = if (item.isSelected && !hideEdit) View.VISIBLE else View.GONE
            // Selected scenes use color_30A4FF text and unselected scenes use color_666666.
            sceneName.setTextColor(
                if (item.isSelected) context.resources.getColor(R.color.color_30A4FF) else context.resources.getColor(
                    R.color.color_666666
                )
            )
            sceneName.text = item.name
        }
    }
}
