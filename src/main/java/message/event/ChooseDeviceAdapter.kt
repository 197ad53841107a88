/*
 * Lists devices as selectable rows and highlights the single row whose adapter position equals
 * selectedPosition, with a tick and a theme-coloured name. convert hands each row to bindDevice,
 * which sizes the tick by the large flag, reads the device's name, type and id from ZJViewerSdk,
 * and then sets name, colour, id and tick visibility. selectedPosition is a private val, so the
 * highlighted row stays the same for the life of the adapter.
 */
package message.event

import android.text.TextUtils
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import databinding.ChooseDeviceItemMsgBinding

/**
 * selectedPosition is compared with each holder's binding position, so it indexes the devices
 * list; a value outside the list highlights no row.
 */
class ChooseDeviceAdapter(devices: MutableList<Device>, private val selectedPosition: Int, private val large: Boolean) :
    BaseQuickAdapter<Device, BaseViewHolder>(R.layout.choose_device_item_msg, devices) {
    override fun convert(holder: BaseViewHolder, item: Device) {
        bindDevice(holder, item)
    }

    /**
     * Every bind sets size, icon, colour and visibility again, so a recycled holder keeps nothing
     * from the device it showed before.
     */
    fun bindDevice(holder: BaseViewHolder, device: Device) {
        ChooseDeviceItemMsgBinding.bind(holder.itemView).apply {
            val layoutParams = tickIcon.layoutParams
            // Both branches give width and height the same dimension, so the tick stays square:
            // 16dp with the message tick when large, 24dp with the confirm tick otherwise.
            if(large) {
                layoutParams.width = HmBaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_16).toInt()
                layoutParams.height = HmBaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_16).toInt()
                tickIcon.setImageResource(com.hm.base.R.mipmap.message_confirm_tick)
            }else{
                layoutParams.width = HmBaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_24).toInt()
                layoutParams.height = HmBaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_24).toInt()
                tickIcon.setImageResource(com.hm.base.R.mipmap.confirm_tick)
            }
            // The params object was changed in place, and assigning it back makes the view lay
            // itself out with the new size.
            tickIcon.layoutParams = layoutParams
            // With selectedPosition 2, the row at position 2 gets the theme colour and a visible
            // tick, and every other row gets the grey colour and a hidden tick.
            val selectedState = selectedPosition == holder.bindingAdapterPosition
            // Name and type come from the SDK's device info, not from the Device item; only
            // deviceId is read from the item.
            val deviceInfo: DeviceBean = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
            // the name built here is shown by the label below: the stored name or the default name
            val displayName = if (TextUtils.isEmpty(deviceInfo.deviceName)) {
                var defaultName = context.getString(com.hm.base.R.string.default_new_device_name)
                // An unnamed NVR gets the second underscore-separated part of its id appended,
                // e.g. id "nvr_123_x" yields the default name followed by "123".
                if (deviceInfo.deviceType == DeviceTypeEnum.NVR) {
                    val deviceId = deviceInfo.deviceId
                    val split = deviceId.split("_")
                    if (split != null) {
                        defaultName += split[1]
                    }
                }
                defaultName
            } else {
                deviceInfo.deviceName
            }
            nameText.text = displayName
            nameText.setTextColor(if(selectedState)
                HmBaseApplication.getInstance().resources.getColor(com.hm.adbase.R.color.theme_color)
            else
                HmBaseApplication.getInstance().resources.getColor(com.hm.base.R.color.color_333333)
            )
            // The raw item id is shown whether or not the device has a stored name.
            idText.text = device.deviceId
            tickIcon.isVisible = selectedState
        }
    }
}
