/*
 * Binds DetectItem rows in a RecyclerView, picking a view kind from each item's numeric type and
 * passing taps to open hooks that a subclass overrides. A switch row first asks
 * onItemCheckChanged. It flips item.checked itself only when that hook returns false, and then
 * reports the change through onItemSelectionChanged. Group rows are plain vertical LinearLayouts
 * rebuilt from the sub-items on every bind. The slider reports only when a drag ends. Switch rows
 * change item.checked in place in the shared items list.
 */
package com.torrelia.care.viewer.setting.pir

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetectItemBinding
import app.binding.ItemIconBinding
import app.binding.SensitivitySeekBarBinding
import app.binding.SwitchItemBinding
import app.binding.ValueSliderBinding
import com.torrelia.care.viewer.R
import detect.DetectItem
import detect.DetectSubItem

/**
 * Lists detection setting rows: switch rows (types 0, 6, 12), the event type group (type 1), the
 * sensitivity slider (type 10) and plain rows with a value (all other types). Subclasses react to
 * the row events.
 */
abstract class BaseDetectAdapter(val items: List<DetectItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One holder serves every kind; view bindings are created from itemView on each bind.
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    /**
     * Any type not listed, e.g. 3 or 7, gets the plain row with a value.
     */
    override fun getItemViewType(position: Int): Int = when (items[position].type) {
        0, 6, 12 -> VIEW_SWITCH
        1 -> VIEW_GROUP
        10 -> VIEW_SENSITIVITY
        else -> VIEW_ICON
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            VIEW_SWITCH -> inflater.inflate(R.layout.item_detect_switch, parent, false)
            VIEW_SENSITIVITY -> inflater.inflate(R.layout.item_detect_sensitivity, parent, false)
            // The group row has no layout file; bindGroup adds its children.
            VIEW_GROUP -> LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            else -> inflater.inflate(R.layout.item_detect_icon, parent, false)
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Uses the same mapping as getItemViewType, so each binding matches the layout inflated
        // for that kind.
        when (getItemViewType(position)) {
            VIEW_SWITCH -> bindSwitch(SwitchItemBinding.bind(holder.itemView), item, position)
            VIEW_SENSITIVITY -> bindSensitivity(SensitivitySeekBarBinding.bind(holder.itemView), item, position)
            VIEW_GROUP -> bindGroup(holder.itemView as LinearLayout, item, position)
            else -> bindIcon(ItemIconBinding.bind(holder.itemView), item, position)
        }
    }

    private fun bindSwitch(binding: SwitchItemBinding, item: DetectItem, position: Int) {
        binding.switchLeftTopTv.text = item.title
        binding.leftBottomTv.text = item.desc.orEmpty()
        // The second line is hidden only when desc is null; an empty desc still shows an empty
        // line.
        binding.leftBottomTv.visibility = if (item.desc == null) View.GONE else View.VISIBLE
        binding.switchRightSwitch.isChecked = item.checked
        // The mask takes the taps, so the switch only moves when the row accepts the change.
        binding.switchMask.setOnClickListener {
            // The hook gets the state before the tap. If it returns false, the row flips itself: a
            // checked row becomes unchecked, the switch follows and onItemSelectionChanged gets
            // false. If it returns true, the adapter changes nothing.
            if (!onItemCheckChanged(item.checked, binding, item, position)) {
                item.checked = !item.checked
                binding.switchRightSwitch.isChecked = item.checked
                onItemSelectionChanged(item.checked, binding, item, position)
            }
        }
    }

    private fun bindGroup(root: LinearLayout, item: DetectItem, position: Int) {
        // Recycled group views still hold the rows of the item bound before, so they are cleared
        // first.
        root.removeAllViews()
        val inflater = LayoutInflater.from(root.context)
        root.addView(TextView(root.context).apply { text = item.title })
        for (subItem in item.subItems) {
            val subView = inflater.inflate(R.layout.item_detect_sub, root, false)
            val subBinding = DetectItemBinding.bind(subView)
            subBinding.detectText.text = subItem.title
            subBinding.detectImage.setImageResource(subItem.icon)
            // Sub-items show a filled or empty circle from checked. The click hook only gets the
            // binding; the adapter does not redraw the circle itself.
            subBinding.checkBox.setImageResource(if (subItem.checked) R.drawable.hm_circle_checked else R.drawable.hm_circle_un_checked)
            subView.setOnClickListener { onSubItemClicked(subBinding, subItem, position) }
            root.addView(subView)
        }
    }

    private fun bindSensitivity(binding: SensitivitySeekBarBinding, item: DetectItem, position: Int) {
        binding.titleTv.text = item.title
        // Progress is set before the listener is attached. onProgressChanged is empty, so only the
        // end of a drag reaches onSensitivityChanged.
        binding.seekBar.progress = item.sensitivityValue
        updateSensitivityLabel(binding, item.sensitivityValue)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Reports once per drag with the final progress. The level labels are not updated
            // here; only updateSensitivityLabel changes them.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSensitivityChanged(seekBar.progress, binding, item, position)
            }
        })
    }

    private fun bindIcon(binding: ItemIconBinding, item: DetectItem, position: Int) {
        binding.iconLeftTopTv.text = item.title
        binding.iconLeftBottomTv.text = item.desc.orEmpty()
        binding.iconLeftBottomTv.visibility = if (item.desc == null) View.GONE else View.VISIBLE
        // Shows value, or empty text when value is null.
        binding.iconRightTv.text = item.value.orEmpty()
        binding.iconRoot.setOnClickListener { onItemClick(binding, item, position) }
    }

    /** Marks the level (20, 40, ... 100) the slider stands on among the five level labels. */
    fun updateSensitivityLabel(binding: SensitivitySeekBarBinding, value: Int) {
        // The label at 0-based index i is selected only when value equals (i + 1) * 20; e.g. 60
        // selects the third label, and values between levels, such as 50, select none.
        listOf(binding.num1Tv, binding.num2Tv, binding.num3Tv, binding.num4Tv, binding.num5Tv)
            .forEachIndexed { index, label -> label.isSelected = (index + 1) * 20 == value }
    }

    /** A switch row was tapped while showing isChecked; true means the tap is handled here. */
    open fun onItemCheckChanged(isChecked: Boolean, itemBinding: SwitchItemBinding, item: DetectItem, position: Int): Boolean = false

    /** A switch row changed to isChecked. */
    open fun onItemSelectionChanged(isChecked: Boolean, itemBinding: SwitchItemBinding, item: DetectItem, position: Int) {}

    open fun onSubItemClicked(subItemBinding: DetectItemBinding, subItem: DetectSubItem, itemPosition: Int) {}

    open fun onItemClick(itemBinding: ItemIconBinding, item: DetectItem, position: Int) {}

    open fun onGroupClick(position: Int, itemBinding: ValueSliderBinding, item: DetectItem, detectGroupPosition: Int) {}

    open fun onSensitivityChanged(progress: Int, itemBinding: SensitivitySeekBarBinding, item: DetectItem, detectGroupPosition: Int) {}

    /**
     * View kinds returned by getItemViewType; they are separate numbers from DetectItem.type.
     */
    companion object {
        const val VIEW_SWITCH = 0
        const val VIEW_GROUP = 1
        const val VIEW_SENSITIVITY = 2
        const val VIEW_ICON = 3
    }
}
