/*
 * Draws each multi-screen group as a card holding a 2x2 grid of camera slots, one slot for each of
 * the four ObservableFields in VideoStateBean. Each time a row is bound, bindItem first updates
 * every slot's offline flag from DeviceManager's current status, and only then does bindVideoView
 * draw the slot as a live thumbnail, an offline mask or an empty placeholder. Each slot rounds
 * only its own outer corner of the card. The more button opens a bottom dialog, and the rename and
 * delete choices there go to the optional GroupMoreListener.
 */
package com.torrelia.care.viewer.main.multiScreen

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableField
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.LiveImageManager
import com.torrelia.framwork.tools.GlideImageTransformations
import com.torrelia.grouping.data.bean.VideoStateBean
import com.torrelia.grouping.data.entity.DeviceVideoStatus
import databinding.ItemGroupDeviceListBinding
import app.display.DisplayUtils
import app.util2.DialogHelper

class MultiScreenAdapter(
    private val activity: Activity,
    private val listener: GroupMoreListener?
) : BaseQuickAdapter<VideoStateBean, BaseViewHolder>(R.layout.item_group_device_list, null) {

    /**
     * Callbacks receive the adapter position read at the time of the click, together with the
     * group bean that was bound.
     */
    interface GroupMoreListener {
        fun onResetName(position: Int, bean: VideoStateBean)
        fun onDeleteGroup(position: Int, bean: VideoStateBean)
    }

    override fun convert(helper: BaseViewHolder, item: VideoStateBean) {
        bindItem(helper, item)
    }

    private fun bindItem(helper: BaseViewHolder, item: VideoStateBean) {
        val binding = ItemGroupDeviceListBinding.bind(helper.itemView)
        val position = helper.bindingAdapterPosition
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // The last row gets a 20dp bottom margin so the list does not end flush. A list with one
        // item matches both checks, so that row gets 15dp on top and 20dp on the bottom.
        val bottomMargin =
            if (position == data.size - 1) DisplayUtils.dpToPx(HmBaseApplication.getInstance(), 20f) else 0
        layoutParams.bottomMargin = bottomMargin
        layoutParams.topMargin = if (position == 0) {
            DisplayUtils.dpToPx(HmBaseApplication.getInstance(), 15f)
        } else {
            DisplayUtils.dpToPx(HmBaseApplication.getInstance(), 5f)
        }
        // The params are assigned back because views are recycled, so each margin has to be set on
        // every bind.
        binding.root.layoutParams = layoutParams
        binding.textView.text = item.groupName
        // The position is read again inside the click so it is still correct after items are
        // inserted or removed above this row.
        binding.rcbMore.setOnClickListener {
            showGroupMenu(activity, helper.bindingAdapterPosition, item)
        }
        // These calls must run before bindVideoView, which reads the offline flag they update.
        refreshDeviceStatus(item.video1)
        refreshDeviceStatus(item.video2)
        refreshDeviceStatus(item.video3)
        refreshDeviceStatus(item.video4)
        bindVideoView(binding.deviceRealIv1, binding.deviceOfflineTv1, item.video1.get(), GlideImageTransformations.CornerType.TOP_LEFT)
        bindVideoView(binding.deviceRealIv2, binding.deviceOfflineTv2, item.video2.get(), GlideImageTransformations.CornerType.TOP_RIGHT)
        bindVideoView(binding.deviceRealIv3, binding.deviceOfflineTv3, item.video3.get(), GlideImageTransformations.CornerType.BOTTOM_LEFT)
        bindVideoView(binding.deviceRealIv4, binding.deviceOfflineTv4, item.video4.get(), GlideImageTransformations.CornerType.BOTTOM_RIGHT)
    }

    /**
     * Each branch sets the text visibility, text and drawable again, because a recycled view keeps
     * whatever the previous row left on it.
     */
    private fun bindVideoView(realImageView: ImageView, textView: TextView, bean: DeviceVideoStatus?, cornerType: GlideImageTransformations.CornerType) {
        if (bean != null) {
            // A true isDeviceStatus means offline; refreshDeviceStatus writes true only for the
            // OFFLINE status.
            val isOffline = bean.isDeviceStatus
            (realImageView as View).tag = bean.deviceId
            if (isOffline) {
                textView.visibility = View.VISIBLE
                textView.setText(R.string.device_offline)
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                Glide.with(realImageView)
                    .load(R.mipmap.default_live_offline_mask)
                    .transform(
                        GlideImageTransformations.roundedCorners(
                            DisplayUtils.dpToPx(HmBaseApplication.getInstance(), 12f),
                            cornerType
                        )
                    )
                    .into(realImageView)
            } else {
                textView.visibility = View.GONE
                // LiveImageManager loads the thumbnail for this device id into the view, rounded
                // on this slot's corner.
                LiveImageManager.getInstance().displayRoundedThumbnail(bean.deviceId, realImageView, cornerType)
            }
            return
        }
        // A null slot means no device is assigned, so the icon is placed above the "no devices"
        // text.
        textView.visibility = View.VISIBLE
        textView.setText(R.string.now_no_devices)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.multi_screen_nodevice, 0, 0)
        Glide.with(realImageView)
            .load(R.drawable.multi_screen_nodevice_bg)
            .transform(
                GlideImageTransformations.roundedCorners(
                    DisplayUtils.dpToPx(HmBaseApplication.getInstance(), 12f),
                    cornerType
                )
            )
            .into(realImageView)
    }

    private fun refreshDeviceStatus(bean: ObservableField<DeviceVideoStatus>) {
        val deviceStatus = bean.get() ?: return
        // A slot with an empty id keeps whatever flag it already had.
        if (TextUtils.isEmpty(deviceStatus.deviceId)) {
            return
        }
        val deviceBean = DeviceManager.getInstance().getDeviceStatus(deviceStatus.deviceId)
        // CANUSE and ONLINE both count as online. A status that is none of the three leaves the
        // flag unchanged.
        if (deviceBean == DeviceStatusEnum.CANUSE.intValue() || deviceBean == DeviceStatusEnum.ONLINE.intValue()) {
            deviceStatus.setDeviceStatus(false)
        } else if (deviceBean == DeviceStatusEnum.OFFLINE.intValue()) {
            deviceStatus.setDeviceStatus(true)
        }
        bean.set(deviceStatus)
    }

    /**
     * The dialog's three views each close it with dismissAll.
     */
    private fun showGroupMenu(activity: Activity, position: Int, bean: VideoStateBean) {
        val contentView = View.inflate(HmBaseApplication.getInstance(), R.layout.group_more_layout, null)
        val dialogHelper = DialogHelper.getInstance()
        val dialog = dialogHelper.showBottomDialog(activity, contentView)
        val tvMessageLeft = contentView.findViewById<View>(R.id.reset_name)
        val tvMessageRight = contentView.findViewById<View>(R.id.delete_group)
        val cancelButton = contentView.findViewById<View>(R.id.cancel_btn)
        // If no listener was given, the menu still closes but nothing else happens.
        tvMessageLeft.setOnClickListener {
            listener?.onResetName(position, bean)
            dialog.dismissAll()
        }
        tvMessageRight.setOnClickListener {
            listener?.onDeleteGroup(position, bean)
            dialog.dismissAll()
        }
        cancelButton.setOnClickListener { dialog.dismissAll() }
    }
}
