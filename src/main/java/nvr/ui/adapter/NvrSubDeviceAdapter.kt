/*
 * Binds NVR sub-device models into card rows through BaseQuickAdapter. The playback, setting,
 * offline and message views are registered as child-click targets, so the host handles those taps
 * through the library's child-click listener. Each row is keyed as "<deviceId>_<subDevID>". That
 * key drives the cloud ability check, the cloud package status, the unread event count and the
 * live thumbnail. Offline rows show an offline image, label, help button and an optional offline
 * time, then return early. Online rows show the thumbnail and play controls.
 */
package nvr.ui.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.manager.LiveImageManager
import com.torrelia.framwork.tools.GlideImageTransformations
import com.torrelia.hubiotmodule.R
import app.display.DisplayUtils
import app.databinding.DeviceItemBinding2
import app.model.NvrSubDeviceModel
import app.util2.DateUtil2
import app.util2.SharedPrefsHelper

class NvrSubDeviceAdapter(private val deviceId: String) : BaseQuickAdapter<NvrSubDeviceModel, BaseViewHolder>(
    R.layout.item_nvr_sub_device) {

    /**
     * Taps on these ids go to the child-click callback instead of the whole-item click.
     */
    init {
        addChildClickViewIds(R.id.playBackIv, R.id.playBackTv, R.id.settingIv, R.id.settingTv,
            R.id.offlineBtn, R.id.msgIv, R.id.msgTv)
    }

    override fun convert(holder: BaseViewHolder, item: NvrSubDeviceModel) {
        bindItem(holder, item)
    }

    private fun bindItem(holder: BaseViewHolder, bean: NvrSubDeviceModel) {
        val binding = DeviceItemBinding2.bind(holder.itemView)
        // bindingAdapterPosition counts the header as a row, so one is subtracted to index into
        // data. For example, with a header and 5 items, the last item sits at position 5 and
        // adjusts to 4.
        val adjustPosition = if (hasHeaderLayout()) {
            holder.bindingAdapterPosition - 1
        } else {
            holder.bindingAdapterPosition
        }
        val deviceRoot = binding.root
        val deviceListItemParams: ViewGroup.MarginLayoutParams = deviceRoot.layoutParams as ViewGroup.MarginLayoutParams
        deviceListItemParams.leftMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_16).toInt()
        deviceListItemParams.rightMargin = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_16).toInt()
        // Only the last data row gets a 20dp bottom margin. Every other row is set back to 0,
        // because recycled views may still carry the larger margin.
        deviceListItemParams.bottomMargin = if (adjustPosition == data.size - 1) DisplayUtils.dpToPx(HmBaseApplication.getInstance(),
             20.0f) else 0
        deviceRoot.layoutParams = deviceListItemParams
        val subId = deviceId + "_" + bean.getSubDevID()
        val isSupportCloud = DeviceAbilityTools.isSupportCloud(subId)
        // SD card support is checked on the parent deviceId, so every row gets the same answer.
        val isSupportSdCard = DeviceAbilityTools.isNVRSubSupportCard(deviceId)
        binding.liveIv.tag = subId
        binding.deviceNameTv.text = if (TextUtils.isEmpty(bean.getSubDevName())) {
            HmBaseApplication.getInstance()
                .getString(R.string.title_device_name_smart) + bean.getSubDevID()
        } else {
            bean.getSubDevName()
        }
        binding.settingIv.setImageResource(R.mipmap.device_ic_set)
        binding.settingTv.setText(R.string.notification_setting_title)
        // Playback is shown when either cloud or SD card support exists. A cloud package status of
        // 1 or 2 picks the open-cloud icon, and any other value picks the not-open icon.
        if (isSupportCloud || isSupportSdCard) {
            binding.playBackIv.visibility = View.VISIBLE
            binding.playBackTv.visibility = View.VISIBLE
            val cloudPackageStatus = CloudChargePackageManager.getInstance().getCloudPackageStatus(subId)
            if (cloudPackageStatus == 1 || cloudPackageStatus == 2) {
                binding.playBackIv.setImageResource(R.mipmap.device_open_cloud)
            } else {
                binding.playBackIv.setImageResource(R.mipmap.device_no_open_cloud)
            }
        } else {
            binding.playBackIv.visibility = View.GONE
            binding.playBackTv.visibility = View.GONE
        }
        // The unread count is stored in shared preferences under subId + "Event". A missing key
        // reads as 0, which hides the red dot.
        val eventNum = SharedPrefsHelper.getInstance(HmBaseApplication.getInstance())
            .getInt("$subId" + "Event", 0)
        binding.msgRedPoint.visibility = if (eventNum > 0) View.VISIBLE else View.GONE
        // Both branches set the same views visible or gone, because a recycled holder may have
        // been bound in the other state. This branch returns so that the online steps below are
        // skipped.
        if (bean.isOffline()) {
            val offlineTimeInGmt: CharSequence? = DateUtil2.normalizeGmtDateTime(bean.getOfflineTime())
            binding.liveMaskView.visibility = View.GONE
            binding.playBtn.visibility = View.GONE
            Glide.with(binding.liveIv)
                .load(R.mipmap.default_live_offline_mask)
                .transform(
                    GlideImageTransformations.roundedCorners(
                        DisplayUtils.dpToPx(HmBaseApplication.getInstance(), 12.0f),
                        GlideImageTransformations.CornerType.ALL
                    )
                )
                .into(binding.liveIv)
            binding.offlineTv.visibility = View.VISIBLE
            binding.offlineBtn.visibility = View.VISIBLE
            binding.offlineTv.text = HmBaseApplication.getInstance().getString(R.string.device_offline)
            binding.offlineBtn.text = HmBaseApplication.getInstance().getString(R.string.device_offline_help)
            // The offline time row is hidden when normalization gives null or empty text.
            if (TextUtils.isEmpty(offlineTimeInGmt)) {
                binding.offlineTimeTv.visibility = View.GONE
            } else {
                binding.offlineTimeTv.visibility = View.VISIBLE
                binding.offlineTimeTv.text = String.format(
                    HmBaseApplication.getInstance().getString(R.string.device_offline_time), offlineTimeInGmt)
            }
            return
        }
        // Reached only for online rows. The offline views are hidden again in case the holder last
        // showed an offline device.
        binding.playBtn.visibility = View.VISIBLE
        binding.liveMaskView.visibility = View.VISIBLE
        LiveImageManager.getInstance().displayRoundedThumbnail(subId, binding.liveIv, GlideImageTransformations.CornerType.ALL)
        binding.offlineTv.visibility = View.GONE
        binding.offlineTimeTv.visibility = View.GONE
        binding.offlineBtn.visibility = View.GONE
    }
}
