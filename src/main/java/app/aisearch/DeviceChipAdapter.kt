/*
 * Renders devices as selectable chips. Each bind compares the chip's device id with the stored
 * selectedDeviceId and picks the selected or normal colour, background and camera icon.
 * updateSelectedDevice changes that id and redraws the list.
 */
package app.aisearch

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.care.viewer.R

class DeviceChipAdapter(private var selectedDeviceId: String = ""):
    BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_ai_device_chip) {
    override fun convert(
        holder: BaseViewHolder,
        item: Device
    ) {
        // Exactly one chip is selected when its id matches. An empty selectedDeviceId selects
        // none, unless a device also has an empty id.
        val isSelected = item.deviceId == selectedDeviceId
       val textColor = if (isSelected) context.getColor(com.hm.base.R.color.color_FFFFFF) else context.getColor(com.hm.adbase.R.color.theme_color)
        val chipBackground = if (isSelected) com.hm.base.R.drawable.bg_ai_device_chip_selected else com.hm.base.R.drawable.bg_ai_device_chip_normal
        val iconRes = if (isSelected) com.hm.base.R.drawable.all_ai_device_camera_selected else com.hm.base.R.drawable.all_ai_device_camera_unselected
        holder.itemView.setBackgroundResource(chipBackground)
        holder.getView<TextView>(R.id.chipNameTv).setTextColor(textColor)
        // A null or blank device name falls back to the default device name string.
        holder.setText(R.id.chipNameTv, item.deviceName?.takeIf { it.isNotBlank() } ?: context.getString(com.hm.base.R.string.default_new_device_name))
        holder.getView<ImageView>(R.id.chipCameraIv).setImageResource(iconRes)
    }
    fun updateSelectedDevice(deviceId: String) {
            // Returning early on the same id avoids a full redraw. Otherwise every chip is
            // rebound, because the old and new selection both need restyling.
            if (selectedDeviceId == deviceId) return
        selectedDeviceId = deviceId
        notifyDataSetChanged()
    }
}
