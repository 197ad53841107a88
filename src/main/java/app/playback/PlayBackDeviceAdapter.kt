/*
 * Lists devices to choose from for playback, marking one chosen row and optionally showing each
 * device's cloud package state. Each bind looks up the device's info through the viewer SDK by
 * device ID and its cloud status through the package manager, so a row shows whatever those hold
 * at the moment it is bound.
 */
package app.playback

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.torrelia.care.viewer.R
import app.binding.DeviceSelectItemBinding

class PlayBackDeviceAdapter(
    devices: MutableList<Device>,
    private val selectedPosition: Int,
    private val showCloudStatus: Boolean = true
) :
    BaseQuickAdapter<Device, BaseViewHolder>(R.layout.choose_device_item_play_back, devices) {

    override fun convert(holder: BaseViewHolder, device: Device) {
        holder.apply {
            val binding = DeviceSelectItemBinding.bind(holder.itemView)
            val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
            binding.apply {
                // An empty or missing name from the SDK falls back to the localized default device
                // name.
                deviceNameTv.text =
                    if (TextUtils.isEmpty(deviceInfo.deviceName)) context.getString(com.hm.base.R.string.default_new_device_name) else deviceInfo.deviceName
                if (showCloudStatus) {
                    cloudIv.visibility = View.VISIBLE
                    // Package statuses 1 and 2 show the cloud as open
                    when (CloudChargePackageManager.getInstance().getCloudPackageStatus(device.deviceId)) {
                        1,
                        2 -> cloudIv.setImageResource(R.mipmap.playback_open_cloud)

                        else -> cloudIv.setImageResource(R.mipmap.playback_no_cloud)
                    }
                } else {
                    cloudIv.visibility = View.GONE
                }
                // selectedPosition is fixed when the adapter is built, so only the row at that
                // position shows the check mark, and moving the mark needs a new adapter.
                deviceSelectedIv.visibility =
                    if (selectedPosition == holder.bindingAdapterPosition) View.VISIBLE else View.GONE
            }
        }
    }
}
