/*
 * Binds rows of IxteTixEventBean with a name, optional description, enable switch and edit and
 * delete icons, forwarding taps to the three listeners. Two adapter-wide flags shape every row:
 * interactionEnabled dims and disables rows, while manageEnabled hides management controls and
 * blocks edit and delete. Changing either flag rebinds every row.
 */
package app.ixtetix

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.aisearch.common.IxteTixEventBean
import app.callback.DeviceSelectListener

class IxteTixEventAdapter(
    private val onToggle: DeviceSelectListener,
    private val onEdit: DeviceSelectListener,
    private val onDelete: DeviceSelectListener,
) : BaseQuickAdapter<IxteTixEventBean, BaseViewHolder>(R.layout.item_ai_focus_event) {
    private var interactionEnabled = true
    private var manageEnabled = true

    override fun convert(holder: BaseViewHolder, item: IxteTixEventBean) {
        val tvName = holder.getView<TextView>(R.id.eventNameTv)
        val tvDescription = holder.getView<TextView>(R.id.eventDescTv)
        val switchEnable = holder.getView<Switch>(R.id.enableSwitch)
        val ivEdit = holder.getView<ImageView>(R.id.editIv)
        val ivDelete = holder.getView<ImageView>(R.id.deleteIv)
        val flManageActions = holder.getView<View>(R.id.manageActionsContainer)

        tvName.text = item.name
        tvDescription.text = item.description
        tvDescription.isVisible = item.description.isNotBlank()

        // An item with showAgentActions keeps the switch and actions visible even when
        // manageEnabled is false, but its icons stay disabled.
        val showManageActions = manageEnabled || item.showAgentActions
        holder.itemView.alpha = if (interactionEnabled) 1f else 0.5f
        switchEnable.isEnabled = interactionEnabled
        switchEnable.isVisible = showManageActions
        flManageActions.isVisible = showManageActions
        ivEdit.isEnabled = interactionEnabled && manageEnabled
        ivEdit.isClickable = interactionEnabled && manageEnabled
        ivDelete.isEnabled = interactionEnabled && manageEnabled
        ivDelete.isClickable = interactionEnabled && manageEnabled

        // The old listener is removed before setting isChecked, so restoring state on a recycled
        // row does not call onToggle.
        switchEnable.setOnCheckedChangeListener(null)
        switchEnable.isChecked = item.enabled
        if (interactionEnabled) {
            // onToggle gets only the id, not the new checked state; with interaction off no
            // listener is attached.
            switchEnable.setOnCheckedChangeListener { _, _ ->
                onToggle(item.id)
            }
        }

        // Flags are read again at click time, so a tap does nothing if either was turned off after
        // binding.
        ivEdit.setOnClickListener {
            if (interactionEnabled && manageEnabled) {
                onEdit(item)
            }
        }
        ivDelete.setOnClickListener {
            if (interactionEnabled && manageEnabled) {
                onDelete(item.id)
            }
        }
    }

    fun setInteractionEnabled(enabled: Boolean) {
        // Unchanged values return early to avoid a full notifyDataSetChanged rebind.
        if (interactionEnabled == enabled) {
            return
        }
        interactionEnabled = enabled
        notifyDataSetChanged()
    }

    fun setManageEnabled(enabled: Boolean) {
        if (manageEnabled == enabled) {
            return
        }
        manageEnabled = enabled
        notifyDataSetChanged()
    }
}
