/*
 * Renders a mixed list of devices, picking one of three layouts per item type: gateways, NVR-style
 * recorders (which also cover AI boxes and photo frames), and cameras. convert hands each item to
 * bindItem, which sends it to a type-specific bind method. Each bind method wraps the holder's
 * itemView in a view binding and sets its margins from the header-adjusted position. It then reads
 * the device's info from the SDK and its status from DeviceManager to fill in names, icons, counts
 * and visibility. Camera rows also combine cloud package state, AI service abilities, battery data
 * and a stored unread-event count, and recycling goes through releaseHolder.
 */
package com.torrelia.care.viewer.main.deviceList

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.aisearch.common.AgentDisplayKind
import com.torrelia.care.viewer.aisearch.common.AgentHomeDisplayCache
import com.torrelia.care.viewer.aisearch.common.AgentHomeEntry
import com.torrelia.care.viewer.aisearch.common.AgentServiceStateResolver
import com.torrelia.care.viewer.aisearch.common.AiDeviceAbilityHelper
import com.torrelia.care.viewer.main.deviceList.holder.DeviceViewHolder
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.GatewayIotManager
import com.torrelia.framwork.manager.LiveImageManager
import com.torrelia.framwork.tools.GlideImageTransformations
import app.binding.CameraStatusBinding
import app.binding.GateItemBinding
import app.binding.NvrItemBinding
import config.AppConfigHolder
import app.device.NvrSubDeviceCache
import app.display.DisplayUtils
import app.log.Logger
import app.user.UserManager
import app.util2.DateUtil2
import app.util2.SharedPrefsHelper
import java.util.Locale

class DeviceListAdapter : BaseMultiItemQuickAdapter<DeviceModel, DeviceViewHolder>(null) {

    /**
     * Read once when the adapter is built, so config changes made later are not seen; only
     * me.getMyPoints() is used, to hide the rule action on camera rows.
     */
    private val pageFunctionModel: PageFunctionModel = AppConfigHolder.getPageFunctionModel(HmBaseApplication.getInstance())

    init {
        // Each registered item type maps to a layout; AI_BOX and PHOTO_FRAME reuse the NVR layout
        // and are bound by bindNvrItem, so their layouts must keep the same view ids.
        addItemType(DeviceTypeEnum.GATEWAY.intValue(), R.layout.item_gateway_device)
        addItemType(DeviceTypeEnum.NVR.intValue(), R.layout.item_nvr_device)
        addItemType(DeviceTypeEnum.AI_BOX.intValue(), R.layout.item_nvr_device)
        addItemType(DeviceTypeEnum.PHOTO_FRAME.intValue(), R.layout.item_nvr_device)
        addItemType(DeviceTypeEnum.CAMERA.intValue(), R.layout.item_ipc_device)
        // These ids are registered so that taps on them reach the adapter's child click listener
        // instead of only the row's item click.
        addChildClickViewIds(
            R.id.shareBtn,
            R.id.offlineBtn,
            R.id.cloudIv,
            R.id.cloudTv,
            R.id.ruleIv,
            R.id.ruleTv,
            R.id.msgTv,
            R.id.msgIv,
            R.id.settingIv,
            R.id.settingTv,
            R.id.controlIv,
            R.id.controlTv,
            R.id.dataTrafficIv,
            R.id.dataTrafficTv,
            R.id.feedControlTv,
            R.id.feedControlIv,
            R.id.aiIv,
            R.id.aiTv,
        )
    }

    /**
     * All binding goes through bindItem, which picks the per-type binder from item.itemType.
     */
    override fun convert(holder: DeviceViewHolder, item: DeviceModel) {
        bindItem(holder, item)
    }

    /**
     * Caches aiText's original color list in a view tag keyed by R.id.aiTv on first use. This
     * matters because the unsubscribed branch sets the text white. Without the tag, a recycled row
     * later bound as subscribed would read back the white colors and keep them.
     */
    private fun bindAiAction(binding: CameraStatusBinding, deviceId: String) {
        val defaultAiTextColors = binding.aiText.getTag(R.id.aiTv) as? ColorStateList
            ?: binding.aiText.textColors.also { binding.aiText.setTag(R.id.aiTv, it) }
        // The cached factory display state for this device is passed to the resolver, and the when
        // covers every entry kind, so every path sets both icon and text.
        when (val homeEntry = AgentServiceStateResolver.resolveHomeEntry(
            deviceId = deviceId,
            factoryDisplayState = AgentHomeDisplayCache.get(deviceId),
        )) {
            is AgentHomeEntry.Subscribed -> {
                binding.aiText.setTextColor(defaultAiTextColors)
                // Pet care and door care get their own icon and label; any other display kind
                // falls back to the generic "open" look.
                when (homeEntry.context.displayKind) {
                    AgentDisplayKind.PET_CARE -> {
                        binding.aiIcon.setImageResource(R.mipmap.agent_home_ic_pet)
                        binding.aiText.setText(R.string.ai_home_action_pet)
                    }
                    AgentDisplayKind.DOOR_CARE -> {
                        binding.aiIcon.setImageResource(R.mipmap.agent_home_ic_gate)
                        binding.aiText.setText(R.string.ai_home_action_door)
                    }
                    else -> {
                        binding.aiIcon.setImageResource(R.mipmap.all_ai_home_aciotn_open)
                        binding.aiText.setText(R.string.ai_home_action_open)
                    }
                }
            }
            // Unsubscribed, still-loading and unavailable factory display all show the same "not
            // opened" icon and label, with white text.
            AgentHomeEntry.Unsubscribed,
            AgentHomeEntry.LoadingFactoryDisplay,
            AgentHomeEntry.FactoryDisplayUnavailable -> {
                binding.aiIcon.setImageResource(R.mipmap.all_ai_home_aciotn_unopen)
                binding.aiText.setText(R.string.ai_home_action_unopen)
                binding.aiText.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    /**
     * An itemType outside the five registered values matches no branch, and the row is left with
     * whatever the recycled view last showed.
     */
    private fun bindItem(holder: DeviceViewHolder, item: DeviceModel) {
        val device = item.device
        when (item.itemType) {
            DeviceTypeEnum.GATEWAY.intValue() -> {
                bindGatewayItem(holder, device)
            }
            DeviceTypeEnum.NVR.intValue(),
            DeviceTypeEnum.AI_BOX.intValue(),
            DeviceTypeEnum.PHOTO_FRAME.intValue(),
                -> {
                bindNvrItem(holder, device)
            }
            DeviceTypeEnum.CAMERA.intValue() -> {
                bindCameraItem(holder, device)
            }
        }
    }

    /**
     * Gateway rows show the device name, plus either an offline label or the count of IoT
     * sub-devices kept by GatewayIotManager.
     */
    private fun bindGatewayItem(holder: DeviceViewHolder, device: Device) {
        val binding = GateItemBinding.bind(holder.itemView)
        // A header shifts every adapter position by one. Example: with a header, adapterPosition 3
        // gives actualPosition 2, which is even, so the row gets a 6dp right margin and no left
        // margin; position 4 gives 3, which is odd, so the 6dp goes on the left.
        val headerCount = if (hasHeaderLayout()) 1 else 0
        val adapterPosition = holder.bindingAdapterPosition
        val actualPosition = adapterPosition - headerCount
        if (actualPosition % 2 == 0) {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = DisplayUtils.dpToPx(HmBaseApplication.getInstance(), 6f)
            binding.root.layoutParams = layoutParams
        } else {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = DisplayUtils.dpToPx(HmBaseApplication.getInstance(), 6f)
            layoutParams.rightMargin = 0
            binding.root.layoutParams = layoutParams
        }

        // Device info comes from a fresh SDK device instance on each bind, not from the Device
        // held in the list item.
        val deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
        // An empty or null name shows the default new-device name.
        binding.gateNameTv.text = if (TextUtils.isEmpty(deviceBean.deviceName)) {
            context.getString(R.string.default_new_device_name)
        } else {
            deviceBean.deviceName
        }
        // Only OFFLINE greys the row. Every other status, including sleep, counts as online and
        // shows the sub-device count.
        if (DeviceManager.getInstance().getDeviceStatus(device.deviceId) == DeviceStatusEnum.OFFLINE.intValue()) {
            binding.gateNameTv.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.color_999999))
            binding.gateSubNumTv.text = context.getString(R.string.offline_label)
            binding.gateIconIv.setImageResource(R.mipmap.gateway_device_icon_v2_offline)
        } else {
            binding.gateNameTv.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.color_333333))
            val size = GatewayIotManager.instance.loadIoTBeans(device.deviceId).size
            // The count is passed as a string into the localized template, with Locale.US used for
            // formatting.
            binding.gateSubNumTv.text = String.format(Locale.US, context.getString(R.string.add_device_sub_device), size.toString())
            binding.gateIconIv.setImageResource(R.mipmap.gateway_device_icon_v2)
        }
    }

    /**
     * Camera rows combine layout margins, ownership, optional feature actions, battery, cloud, AI
     * entry, unread marker and a live or offline preview. Later blocks can override visibility set
     * by earlier ones.
     */
    private fun bindCameraItem(holder: DeviceViewHolder, device: Device) {
        val binding = CameraStatusBinding.bind(holder.itemView)
        val headerCount = if (hasHeaderLayout()) 1 else 0
        val actualPosition = holder.bindingAdapterPosition - headerCount
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
        // Only the last data row gets a 20dp bottom margin. Example: with a header and 5 items,
        // adapterPosition 5 gives actualPosition 4, which equals data.size - 1, so that row gets
        // 20dp.
        layoutParams.bottomMargin = if (actualPosition == data.size - 1) DisplayUtils.dpToPx(HmBaseApplication.getInstance(), 20f) else 0
        binding.root.layoutParams = layoutParams

        val deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo

        val status = DeviceManager.getInstance().getDeviceStatus(device.deviceId)

        // The wakeable flag is used twice: it keeps the battery view shown even without a battery,
        // and it decides whether SLEEP shows a live preview.
        val isWakeableDevice = DeviceManager.getInstance().isWakeableDevice(device.deviceId)
        val isHasBattery = deviceBean.isHasBattery
        val isDoorbell = (deviceBean.deviceType == DeviceTypeEnum.DOORBELL_SINGLE
                || deviceBean.deviceType == DeviceTypeEnum.DOORBELL_SPLIT
                || deviceBean.deviceType == DeviceTypeEnum.PICTURE_DOORBELL)

        // isOnline counts SLEEP as online, but it only controls the owner's share button.
        val isOnline = status == DeviceStatusEnum.CANUSE.intValue()
                || status == DeviceStatusEnum.ONLINE.intValue()
                || status == DeviceStatusEnum.SLEEP.intValue()

        binding.liveIcon.tag = device.deviceId
        binding.deviceNameText.text =
            if (TextUtils.isEmpty(deviceBean.deviceName)) {
                context.getString(R.string.default_new_device_name)
            } else {
                deviceBean.deviceName
            }
        // Owners see the share button only while the device is online. Other users instead see a
        // "shared by" label filled with the owner's name, which comes from UserManager.
        if (device.isOwner) {
            binding.shareButton.visibility = if (isOnline) View.VISIBLE else View.GONE
            binding.shareText.visibility = View.GONE
        } else {
            binding.shareButton.visibility = View.GONE
            binding.shareText.visibility = View.VISIBLE
            binding.shareText.text = String.format(
                context.getString(R.string.share_by_other_label),
                UserManager.getInstance(context).getShareUserName(device.ownerId)
            )
        }

        // The feed control group shows only when isOpenAiServiceById reports service 300049 for
        // this device.
        if (DeviceAbilityTools.isOpenAiServiceById(device.deviceId, 300049, true)) {
            binding.feedControlGroup.visibility = View.VISIBLE
        } else {
            binding.feedControlGroup.visibility = View.GONE
        }

        // The control action is for AI_DOG devices that are not OFFLINE. The offline branch
        // further down hides it again for any status that is neither usable, online nor
        // wakeable-sleep, such as SIM_LIMIT.
        if (deviceBean.deviceType == DeviceTypeEnum.AI_DOG && status != DeviceStatusEnum.OFFLINE.intValue()) {
            binding.controlIcon.visibility = View.VISIBLE
            binding.controlText.visibility = View.VISIBLE
        } else {
            binding.controlIcon.visibility = View.GONE
            binding.controlText.visibility = View.GONE
        }

        // Owners of non-doorbell devices that are not offline get the "more" settings entry;
        // everyone else gets notification settings.
        if (device.isOwner && !isDoorbell && status != DeviceStatusEnum.OFFLINE.intValue()) {
            binding.settingIcon.setImageResource(R.mipmap.device_ic_more)
            binding.settingText.setText(R.string.device_move_setting_text)
        } else {
            binding.settingIcon.setImageResource(R.mipmap.device_ic_set)
            binding.settingText.setText(R.string.notification_setting_title)
        }

        Logger.trace("dev==Battery", "did:${device.deviceId},isEnergyDevice:$isWakeableDevice,isHasBattery:$isHasBattery")
        // The battery is hidden only when the device is neither wakeable nor battery-powered.
        if (!isWakeableDevice && !isHasBattery) {
            binding.batteryView.visibility = View.GONE
            binding.batteryChargingIcon.visibility = View.GONE
        } else {
            binding.batteryView.visibility = View.VISIBLE

            Logger.trace(
                "dev==Battery",
                "isPowerSupply:${deviceBean.isPowerSupply},isSupportShowPowerAbility:${deviceBean.isSupportShowPowerAbility},powerLevel:${deviceBean.powerLevel}"
            )
            // There are three battery cases. An external power supply, or a wakeable device with
            // no battery, shows as charging. A level of 0 or more with no supply shows that level
            // as discharging. A negative level with no supply falls to the last branch and also
            // shows as charging with the icon.
            if (deviceBean.isPowerSupply || !isHasBattery) {
                binding.batteryView.isCharging = true
                binding.batteryView.setPower(deviceBean.powerLevel)
                binding.batteryChargingIcon.visibility = View.VISIBLE
            } else if (deviceBean.powerLevel >= 0) {
                binding.batteryView.isCharging = false
                binding.batteryView.setPower(deviceBean.powerLevel)
                binding.batteryChargingIcon.visibility = View.GONE
            } else {
                binding.batteryView.isCharging = true
                binding.batteryView.setPower(deviceBean.powerLevel)
                binding.batteryChargingIcon.visibility = View.VISIBLE
            }
        }

        // When the page config's getMyPoints() is true, the rule action is hidden.
        if (pageFunctionModel.me.getMyPoints()) {
            binding.ruleIcon.visibility = View.GONE
            binding.ruleText.visibility = View.GONE
        } else {
            binding.ruleIcon.visibility = View.VISIBLE
            binding.ruleText.visibility = View.VISIBLE
        }

        // The data traffic action appears only for devices whose info reports 4G support.
        if (deviceBean.isSupport4G) {
            binding.dataTrafficIcon.visibility = View.VISIBLE
            binding.dataTrafficText.visibility = View.VISIBLE
        } else {
            binding.dataTrafficIcon.visibility = View.GONE
            binding.dataTrafficText.visibility = View.GONE
        }

        // The cloud action is always shown. Package status 1 or 2 shows the opened icon and hides
        // the tag; any other value shows the unopened icon and the tag.
        binding.cloudIcon.visibility = View.VISIBLE
        binding.cloudText.visibility = View.VISIBLE
        val cloudStatus = CloudChargePackageManager.getInstance().getCloudPackageStatus(device.deviceId)

        if (cloudStatus == 1 || cloudStatus == 2) {
            binding.cloudIcon.setImageResource(R.mipmap.device_open_cloud)
            binding.cloudTagText.visibility = View.GONE
        } else {
            binding.cloudIcon.setImageResource(R.mipmap.device_no_open_cloud)
            binding.cloudTagText.visibility = View.VISIBLE
        }

        // The AI entry appears when either ability 300051 or 400003 is supported. bindAiAction
        // runs only in that case, so hidden rows skip resolving the agent state.
        if (AiDeviceAbilityHelper.isSupportAiService(device.deviceId, 300051)
            || AiDeviceAbilityHelper.isSupportAiService(device.deviceId, 400003)
        ){
            binding.aiIcon.visibility = View.VISIBLE
            binding.aiText.visibility = View.VISIBLE
            bindAiAction(binding,device.deviceId)
        }else{
            binding.aiIcon.visibility = View.GONE
            binding.aiText.visibility = View.GONE
        }

        // The unread-event count is read from shared preferences under the key deviceId + "Event",
        // defaulting to 0. Any positive value shows the red dot.
        val eventValue = SharedPrefsHelper.getInstance(HmBaseApplication.getInstance()).getInt(device.deviceId + "Event", 0)

        binding.messageRedPoint.visibility = if (eventValue > 0) View.VISIBLE else View.GONE

        // Branch order sets precedence. CANUSE or ONLINE shows the live thumbnail. SLEEP shows the
        // thumbnail plus a sleep icon, but only for wakeable devices. Every other status,
        // including SLEEP on a non-wakeable device, OFFLINE and SIM_LIMIT, falls to the offline
        // look.
        when {
            status == DeviceStatusEnum.CANUSE.intValue() || status == DeviceStatusEnum.ONLINE.intValue() -> {
                binding.playIcon.visibility = View.VISIBLE
                binding.sleepIcon.visibility = View.GONE
                binding.liveMaskView.visibility = View.VISIBLE
                // The thumbnail is drawn by LiveImageManager with all corners rounded, and the
                // device id is stored on liveIcon's tag beforehand.
                LiveImageManager.getInstance().displayRoundedThumbnail(device.deviceId, binding.liveIcon, GlideImageTransformations.CornerType.ALL)
                binding.offlineText.visibility = View.GONE
                binding.offlineTimeText.visibility = View.GONE
                binding.offlineButton.visibility = View.GONE
            }

            status == DeviceStatusEnum.SLEEP.intValue() && isWakeableDevice -> {
                binding.playIcon.visibility = View.VISIBLE
                binding.sleepIcon.visibility = View.VISIBLE
                binding.liveMaskView.visibility = View.VISIBLE
                LiveImageManager.getInstance().displayRoundedThumbnail(device.deviceId, binding.liveIcon, GlideImageTransformations.CornerType.ALL)
                binding.offlineText.visibility = View.GONE
                binding.offlineTimeText.visibility = View.GONE
                binding.offlineButton.visibility = View.GONE
            }

            else -> {
                // This hides the control action even if the AI_DOG check above showed it.
                binding.controlIcon.visibility = View.GONE
                binding.controlText.visibility = View.GONE
                binding.liveMaskView.visibility = View.GONE
                binding.sleepIcon.visibility = View.GONE
                binding.playIcon.visibility = View.GONE
                // The offline placeholder is loaded with Glide and given 12dp rounded corners, so
                // it matches the rounded live thumbnail in the other branches.
                Glide.with(binding.liveIcon)
                    .load(R.mipmap.default_live_offline_mask)
                    .transform(
                        GlideImageTransformations.roundedCorners(
                            DisplayUtils.dpToPx(HmBaseApplication.getInstance(), 12f),
                            GlideImageTransformations.CornerType.ALL
                        )
                    )
                    .into(binding.liveIcon)
                binding.offlineText.visibility = View.VISIBLE
                binding.offlineButton.visibility = View.VISIBLE

                // SIM_LIMIT shows the unauthorized-SIM message and no time. This branch does not
                // set the offline button text.
                if (status == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                    binding.offlineText.text = HmBaseApplication.getInstance().getString(R.string.non_authorized_sim)
                    binding.offlineTimeText.visibility = View.GONE
                } else {
                    binding.offlineText.text = HmBaseApplication.getInstance().getString(R.string.device_offline)
                    binding.offlineButton.text = HmBaseApplication.getInstance().getString(R.string.device_offline_help)
                    // When a last offline time exists, it is converted from UTC to local time and
                    // inserted into the localized "offline since" template; an empty value hides
                    // the time line.
                    val offlineTime = device.lastOfflineTime
                    if (TextUtils.isEmpty(offlineTime)) {
                        binding.offlineTimeText.visibility = View.GONE
                    } else {
                        binding.offlineTimeText.visibility = View.VISIBLE
                        val localTime = String.format(
                            HmBaseApplication.getInstance().getString(R.string.device_offline_time),
                            DateUtil2.utcToLocal(device.lastOfflineTime)
                        )
                        binding.offlineTimeText.text = localTime
                    }
                }
            }
        }
    }

    /**
     * Shares the gateway row's even/odd margin rule. The icon is chosen by device type, and the
     * row shows the sub-device count from NvrSubDeviceCache when not offline.
     */
    private fun bindNvrItem(holder: DeviceViewHolder, device: Device) {
        val binding = NvrItemBinding.bind(holder.itemView)
        val headerCount = if (hasHeaderLayout()) 1 else 0
        val actualPosition = holder.bindingAdapterPosition - headerCount
        if (actualPosition % 2 == 0) {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = DisplayUtils.dpToPx(HmBaseApplication.getInstance(), 6f)
            binding.root.layoutParams = layoutParams
        } else {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = DisplayUtils.dpToPx(HmBaseApplication.getInstance(), 6f)
            layoutParams.rightMargin = 0
            binding.root.layoutParams = layoutParams
        }

        val deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
        binding.nameView.text = if (TextUtils.isEmpty(deviceBean.deviceName)) {
            context.getString(R.string.default_new_device_name)
        } else {
            deviceBean.deviceName
        }
        // As with gateways, only OFFLINE counts as offline; here the icon is also picked by type
        // through offlineIconRes or onlineIconRes.
        if (DeviceManager.getInstance().getDeviceStatus(device.deviceId) == DeviceStatusEnum.OFFLINE.intValue()) {
            binding.nameView.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.color_999999))
            binding.subNumView.text = context.getString(R.string.offline_label)
            binding.iconView.setImageResource(offlineIconRes(deviceBean.deviceType))

        } else {
            binding.nameView.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.color_333333))
            val size = NvrSubDeviceCache.getSubDevices(device.deviceId).size
            binding.subNumView.text = String.format(Locale.US, context.getString(R.string.form_item_label_devices_number), size.toString())
            binding.iconView.setImageResource(onlineIconRes(deviceBean.deviceType))
        }

        // Owners see no share label; other users see the "shared by" label with the owner's name.
        if (device.isOwner) {
            binding.shareView.visibility = View.GONE
        } else {
            binding.shareView.visibility = View.VISIBLE
            binding.shareView.text = String.format(
                context.getString(R.string.share_by_other_label),
                UserManager.getInstance(context).getShareUserName(device.ownerId)
            )
        }

    }

    /**
     * Builds holders directly so that the base adapter's generic holder type is the project's
     * DeviceViewHolder.
     */
    override fun createBaseViewHolder(view: View): DeviceViewHolder = DeviceViewHolder(view)

    /**
     * Recycling is routed through releaseHolder, which keeps the base adapter's own recycling and
     * adds the holder's release.
     */
    override fun onViewRecycled(holder: DeviceViewHolder) {
        releaseHolder(holder)
    }

    /**
     * AI boxes and photo frames have their own offline icons; NVRs and any other type get the NVR
     * offline icon.
     */
    private fun offlineIconRes(dte: DeviceTypeEnum): Int {
        return when(dte){
            DeviceTypeEnum.AI_BOX -> R.mipmap.ai_box_device_icon_v2_offline
            DeviceTypeEnum.PHOTO_FRAME -> R.mipmap.ai_photo_frame_dev_offline_icon
            else -> R.mipmap.nvr_device_icon_v2_offline
        }
    }

    /**
     * Online counterpart of offlineIconRes, with the same type-to-icon rule.
     */
    private fun onlineIconRes(dte: DeviceTypeEnum) : Int{
        return when(dte){
            DeviceTypeEnum.AI_BOX -> R.mipmap.ai_box_device_icon_v2
            DeviceTypeEnum.PHOTO_FRAME -> R.mipmap.ai_photo_frame_dev_online_icon
            else -> R.mipmap.nvr_device_icon_v2
        }
    }

    /**
     * Public, so it can also be called from outside. It runs the base adapter's recycling first,
     * then releases whatever the holder holds.
     */
    fun releaseHolder(holder: DeviceViewHolder) {
        super.onViewRecycled(holder)
        holder.release()
    }
}
