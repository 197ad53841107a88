/*
 * Connects the detection settings list to a DetectListener. The base adapter is filled from
 * buildPirDetectItems, and each user action is routed by the item's type code to one listener
 * method. Check toggles, selection toggles, row clicks, group clicks and seekbar moves each have
 * their own override, so a type reaches the listener only through the callback that handles it.
 * The type codes here must stay in step with those set by buildPirDetectItems.
 */
package com.torrelia.care.viewer.setting.pir

import app.binding.DetectItemBinding
import app.binding.ItemIconBinding
import app.binding.SensitivitySeekBarBinding
import app.binding.SwitchItemBinding
import app.binding.ValueSliderBinding
import app.log.Logger
import com.evlevio.smarthome.viewer.constant.SensitivityFiveRange
import com.torrelia.care.viewer.R
import detect.DetectItem
import detect.DetectSubItem

class PirDetectAdapter(
    val detectHelper: PirSettingManager,
    val listener: DetectListener
    ) : BaseDetectAdapter(buildPirDetectItems(detectHelper)) {

    val tag = "PIRDetectAdapter"

    override fun onItemCheckChanged(
        isChecked: Boolean,
        itemBinding: SwitchItemBinding,
        item: DetectItem,
        position: Int
    ): Boolean {
        // Type 0 is handled here: it reports the negation of isChecked as isCheckedOn and returns
        // true. Every other type falls through to the base adapter.
        Logger.trace(tag, "detectType:${item.type},isChecked:$isChecked")
        when(item.type){
            0 -> {
                    listener.onMotionDetectChanged(isCheckedOn = !isChecked)
                    return true
            }
        }
        return super.onItemCheckChanged(isChecked, itemBinding, item, position)
    }

    override fun onSubItemClicked(
        subItemBinding: DetectItemBinding,
        subItem: DetectSubItem,
        itemPosition: Int
    ) {
        subItem.let {
            // The model's checked flag is flipped first, so the icon and the listener both see the
            // new state. The sub item's id, which is the event id set by the builder, tells the
            // listener which event changed.
            it.checked = !it.checked
            subItemBinding.checkBox.setImageResource(if (it.checked) R.drawable.hm_circle_checked else R.drawable.hm_circle_un_checked)
            listener.onSubItemChanged(it.id, it.checked)
        }
    }



    override fun onItemSelectionChanged(
        isChecked: Boolean,
        itemBinding: SwitchItemBinding,
        item: DetectItem,
        position: Int
    ) {
        // Types other than 6 and 12 are ignored on selection changes.
        when (item.type) {
            6 -> {
                 listener.onAiTraceChanged(isChecked)
            }
            12 -> {
                listener.onBuzzerChanged(isChecked)
            }
        }
    }

    override fun onItemClick(itemBinding: ItemIconBinding, item: DetectItem, position: Int) {
        // The row position is passed on so the listener can refer back to the clicked item; types
        // not listed here do nothing on click.
        when(item.type){
              4 -> {
                   listener.onAreaClicked(position)
              }
              3 -> {
                   listener.onDurationClicked(position)
              }
              13, 14, 5 -> {
                   listener.onBuzzerSettingClicked(position)
              }
         }
    }

    override fun onGroupClick(
        position: Int,
        itemBinding: ValueSliderBinding,
        item: DetectItem,
        detectGroupPosition: Int
    ) {
         listener.onGroupClicked(position)
    }

    override fun onSensitivityChanged(
        progress: Int,
        itemBinding: SensitivitySeekBarBinding,
        item: DetectItem,
        detectGroupPosition: Int
    ) {
          // Progress snaps to one of five levels, and the bar is moved to 20, 40, 60, 80 or 100
          // before the label and listener are updated. The comparisons are strict, so a progress
          // equal to HIGH's int value stays HIGH rather than HIGHEST.
          val sensitivity = if (progress > SensitivityFiveRange.HIGH.intValue()) {
                itemBinding.seekBar.progress = 100
                SensitivityFiveRange.HIGHEST
            } else if (progress > SensitivityFiveRange.MIDDLE.intValue()) {
                itemBinding.seekBar.progress = 80
                SensitivityFiveRange.HIGH
            } else if (progress > SensitivityFiveRange.LOW.intValue()) {
                itemBinding.seekBar.progress = 60
                SensitivityFiveRange.MIDDLE
            } else if (progress > SensitivityFiveRange.LOWEST.intValue()) {
                itemBinding.seekBar.progress = 40
                SensitivityFiveRange.LOW
            } else {
                itemBinding.seekBar.progress = 20
                SensitivityFiveRange.LOWEST
            }
            updateSensitivityLabel(itemBinding, sensitivity.intValue())
            listener.onSensitivityRangeChanged(sensitivity)
    }

}
