/*
 * Shows PublicLayoutBean rows in a bottom dialog as title rows, cancel rows or selectable entries
 * with a check mark. Tapping a non-title row reports its bean to the click listener. Tapping a
 * different selectable row sends a payload update to the previous and the new position, and the
 * payload bind flips each bean's isSelect and its mark. selectedPosition is the state shared by
 * the click handler and both bind paths.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickCallback
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.PublicLayoutBean

class BottomDialogAdapter : RecyclerView.Adapter<BottomDialogAdapter.BottomDialogViewHolder> {
    private var items: List<PublicLayoutBean>? = null
    /**
     * Position whose bean is selected; stays NO_POSITION until a bind meets a selected bean or a
     * tap selects one.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private var clickListener: ClickCallback<*>? = null

    constructor(list: List<PublicLayoutBean>) : super() {
        this.items = list
    }


   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomDialogViewHolder {
        val itemView: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_dailog_item_layout, parent, false)
        return BottomDialogViewHolder(itemView)
    }

    fun setClickListener(clickCallBack: ClickCallback<*>) {
        this.clickListener = clickCallBack
    }

    override fun onBindViewHolder(holder: BottomDialogViewHolder, position: Int) {
        bindItem(holder, position)
    }


    /**
     * Full bind, used for plain binds and by the default payload path. Title rows get the title
     * text and divider, cancel rows get the title text without divider, and other rows get the
     * content group with the mark shown by isSelect. A selected bean also sets selectedPosition.
     */
    fun bindItem(holder: BottomDialogViewHolder, position: Int) {
        val bean = if (items != null) items!![position] else null
        if (bean != null) {
            if (!bean.isTitle) {
                holder.itemView.setOnClickListener { view: View? ->
                    if (clickListener != null) {
                        clickListener!!.onClick(bean)
                    }
                    // Cancel rows and the row already selected only report the click. Example:
                    // with row 2 selected, tapping row 4 notifies 2 and 4 with the payload, row 2
                    // flips to unselected, row 4 flips to selected, and selectedPosition becomes
                    // 4.
                    if (!bean.isCancel && position != selectedPosition) {
                        val oldSelectedPosition = selectedPosition
                        if (oldSelectedPosition != RecyclerView.NO_POSITION) {
                            notifyItemChanged(oldSelectedPosition, SelectionPayload.payloadChecked)
                        }
                        notifyItemChanged(position, SelectionPayload.payloadChecked)
                        selectedPosition = position
                    }
                }
            }
            if (bean.isTitle) {
                holder.titleTv.visibility = View.VISIBLE
                holder.titleTv.text = bean.itemName
                holder.contentLayoutGroup.visibility = View.GONE
                holder.line.visibility = View.VISIBLE
                holder.selectImg.visibility = View.GONE
            } else if (bean.isCancel) {
                holder.titleTv.visibility = View.VISIBLE
                holder.titleTv.text = bean.itemName
                holder.contentLayoutGroup.visibility = View.GONE
                holder.line.visibility = View.GONE
                holder.selectImg.visibility = View.GONE
            } else {
                holder.line.visibility = View.GONE
                holder.titleTv.visibility = View.GONE
                holder.contentLayoutGroup.visibility = View.VISIBLE
                holder.itemTextTv.text = bean.itemName
                if (bean.isSelect) {
                    selectedPosition = position
                    holder.selectImg.visibility = View.VISIBLE
                } else {
                    holder.selectImg.visibility = View.GONE
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BottomDialogViewHolder, position: Int, payloads: MutableList<Any?>) {
        // The superclass version calls the two-argument onBindViewHolder, so bindItem runs on
        // every call and may point selectedPosition at this row while its bean is still selected.
        // The value is saved first so it can be restored before the toggle.
        val keptPosition = selectedPosition
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            bindItem(holder, position)
        } else {
            selectedPosition = keptPosition
            // A payload toggles only the selection mark
            val bean = if (items != null) items!![position] else null
            if (bean != null) {
                // The flag is flipped, not set, so each row must get exactly one payload per
                // change: the old row goes from true to false and the new row from false to true.
                val isSelect = !bean.isSelect
                bean.isSelect = isSelect
                if (bean.isSelect) {
                    selectedPosition = position
                    holder.selectImg.visibility = View.VISIBLE
                } else {
                    holder.selectImg.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (items != null && items!!.isNotEmpty()) {
            items!!.size
        } else {
            0
        }
    }

    class BottomDialogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView
        val contentLayout: View
        val itemTextTv: TextView
        val selectImg: ImageView
        val contentLayoutGroup: Group
        val line: View

        /**
         * Views are looked up once per holder and reused on every rebind.
         */
        init {
            titleTv = itemView.findViewById(R.id.bottom_dialog_item_title)
            contentLayout = itemView.findViewById(R.id.content_layout)
            itemTextTv = itemView.findViewById(R.id.item_text_tv)
            selectImg = itemView.findViewById(R.id.select_img)
            contentLayoutGroup = itemView.findViewById(R.id.content_layout_group)
            line = itemView.findViewById(R.id.line1)
        }
    }
}
