/*
 * Builds a checkbox list of the order's devices in code, seeded with the initially selected ids,
 * and caps the number checked at packageDeviceNum. Each check change updates the selected set and
 * enables OK only while the set is non-empty. OK hands the fixed pay code and the set as a list to
 * onConfirm, and cancel only dismisses.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.hm.xpopup.core.CenterPopupView
import com.torrelia.framwork.network.model.PayInfoBean

/**
 * Order confirmation: the user picks up to [packageDeviceNum] of the selectable devices the
 * package will cover, then confirms; [onConfirm] gets the pay way and the chosen device ids.
 */
class PopupCormitOrderDialog(
    context: Context,
    private val payInfoBean: PayInfoBean,
    private val deviceItems: List<OrderDeviceItem>,
    private val packageDeviceNum: Int,
    initialPayCode: String,
    initialSelectedDeviceIds: List<String>,
    private val showPaymentMethods: Boolean,
    private val onConfirm: (String, List<String>) -> Unit
) : CenterPopupView(context) {
    private val payCode = initialPayCode
    /**
     * Blank and repeated ids are dropped. Insertion order is kept, so onConfirm sees the initial
     * ids first, then ids in the order they were checked.
     */
    private val selected = LinkedHashSet(initialSelectedDeviceIds.filter { it.isNotBlank() })

    override fun onCreate() {
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        box.addView(TextView(context).apply { text = payInfoBean.name; textSize = 18f })
        val confirm = Button(context).apply { setText(android.R.string.ok) }
        for (item in deviceItems) {
            box.addView(CheckBox(context).apply {
                text = item.deviceName.ifBlank { item.deviceId }
                isEnabled = item.selectable
                // This is set before the listener is attached, so preselected ids, even of
                // disabled items, stay checked without the limit check.
                isChecked = selected.contains(item.deviceId)
                setOnCheckedChangeListener { view, checked ->
                    if (checked && selected.size >= packageDeviceNum) {
                        view.isChecked = false
                    } else if (checked) {
                        selected.add(item.deviceId)
                    } else {
                        selected.remove(item.deviceId)
                    }
                    confirm.isEnabled = selected.isNotEmpty()
                }
            })
        }
        confirm.isEnabled = selected.isNotEmpty()
        confirm.setOnClickListener { onConfirm(payCode, selected.toList()) }
        box.addView(confirm)
        box.addView(Button(context).apply {
            setText(android.R.string.cancel)
            setOnClickListener { dismiss() }
        })
        addView(box)
    }
}
