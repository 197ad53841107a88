/*
 * Handles the video settings card's requests to change the recording stream, read SD card usage
 * and format the SD card. Each action shows loading and passes a Task with the device id to
 * DeviceManager.prepareDeviceAndRun. The Task then calls the ZJViewerSdk device instance with a
 * callback that holds a reference back to this view model. For the SD info request, that callback
 * hides loading and emits either an error event or a loaded event carrying the used percentage.
 * Changing the resolution first reads the device's current RECORD configuration, so only the
 * stream id is replaced.
 */
package com.torrelia.care.viewer.setting.record.viewmodel

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.framwork.baseflow.BaseFlowViewModel
import com.torrelia.framwork.bean.prop.RecordProp
import com.torrelia.framwork.manager.DeviceManager
import task.Task
import json.JsonUtils
import format.NumberFormatUtils

class VideoSettingCardViewModel : BaseFlowViewModel<VideoSettingCardState, VideoSettingCardEvent, VideoSettingCardAction>(
    VideoSettingCardState()
) {
    /**
     * Each action carries the device id, and dispatchAction routes it to the matching private
     * handler.
     */
    override fun dispatchAction(action: VideoSettingCardAction) {
        when (action) {
            is VideoSettingCardAction.ChangeRecordResolution ->
                changeRecordResolution(action.did, action.streamId)
            is VideoSettingCardAction.GetSdInfo ->
                getSDInfo(action.did)
            is VideoSettingCardAction.FormatSdCard ->
                formatSDCard(action.did)
        }
    }

    private fun changeRecordResolution(did: String, streamId: Int) {
        showLoading()
        DeviceManager.getInstance().prepareDeviceAndRun(did,SetRecordPropTask(did,streamId, this@VideoSettingCardViewModel))
    }

    private fun formatSDCard(did: String) {
        showLoading()
        DeviceManager.getInstance().prepareDeviceAndRun(did,FormatSdCardTask(did, this@VideoSettingCardViewModel))
    }

    /**
     * dispatchAction never passes isShowTips, so it stays true here. If false, an SDK error only
     * hides loading, but a zero capacity still sends an error event.
     */
    private fun getSDInfo(did: String, isShowTips: Boolean = true) {
        showLoading()
        DeviceManager.getInstance().prepareDeviceAndRun(did, GetSdInfoTask(did, this@VideoSettingCardViewModel, isShowTips))
    }

    /**
     * Finds the first RECORD entry in the device's IoT list and keeps its loop, full-recording and
     * open settings, changing only the stream id. The serialized prop and the original IoT list go
     * to the callback.
     */
    private class SetRecordPropTask(
        private val did: String,
        private val streamId: Int,
        private val model: VideoSettingCardViewModel
    ) : Task() {
        override fun run() {
            val newIoTInstance =
                ZJViewerSdk.getInstance().newIoTInstance(did)
            var recordIoTBean: InnerIoTBean? = null
            val ioTInfo = newIoTInstance.innerIoTInfo.ioTList
            var prop: RecordProp? = null
            ioTInfo?.let {
                if (it.size > 0) {
                    for (innerIoTBean in ioTInfo) {
                        if (innerIoTBean.ioTType == AIIoTTypeEnum.RECORD) {
                            recordIoTBean = innerIoTBean
                            prop =
                                JsonUtils.fromJson(innerIoTBean.prop, RecordProp::class.java)
                            break
                        }
                    }
                }
            }
            // Defaults are used when there is no list, the list is empty, there is no RECORD entry
            // or parsing yields null. The defaults are full and loop recording on, with stream 0.
            if (prop == null) {
                prop= RecordProp().apply {
                    recordFull=true
                    streamID=0
                    recordLoop=true
                }
            }
            prop!!.streamID=streamId
            // This is serialized after the stream id is updated, so the JSON given to the callback
            // carries the new stream.
            val jsonObject =
                JsonUtils.toJson(prop)
            // Without a RECORD entry, the record switch is sent as open.
            val isOpen = if (recordIoTBean != null) recordIoTBean!!.openFlag else true
            ZJViewerSdk.getInstance().newDeviceInstance(did)
                .setRecordProp(isOpen, prop!!.recordLoop, prop!!.recordFull, prop!!.streamID,
                    SetRecordPropCallback(
                        model,
                        ioTInfo, jsonObject
                    )
                )
        }
    }

    private class FormatSdCardTask(
        private val did: String,
        private val model: VideoSettingCardViewModel
    ) : Task() {
        override fun run() {
            ZJViewerSdk.getInstance().newDeviceInstance(did)
                .formatTFCard(FormatSdCardCallback(model, did))
        }
    }

    private class GetSdInfoTask(
        private val did: String,
        private val model: VideoSettingCardViewModel,
        private val showTips: Boolean
    ) : Task() {
        override fun run() {
            ZJViewerSdk.getInstance().newDeviceInstance(did).getTFCardInfo(SdInfoCallback(model, showTips))
        }

        private class SdInfoCallback(
            private val model: VideoSettingCardViewModel,
            private val showTips: Boolean
        ) : IGetTFCardInfoCallback {
            override fun onError(code: Int) {
                model.hideLoading()
                if (showTips) {
                    model.sendEvent(VideoSettingCardEvent.SdInfoError(code))
                }
            }

            override fun onSuccess(status: Int, totalSize: Int, usedSize: Int) {
                model.hideLoading()
                // A capacity of zero or less is reported as error code -1 whatever showTips is.
                // This check also keeps the division below from dividing by zero.
                if (totalSize <= 0) {
                    model.sendEvent(VideoSettingCardEvent.SdInfoError(-1))
                    return
                }
                // The "#%" pattern scales the ratio by 100 and shows it as a whole percent. For
                // example, used 1 and total 4 gives 0.25, shown as "25%".
                val percent = NumberFormatUtils.getInstance().getDecimalFormat("#%").format(
                    usedSize.toFloat() / totalSize
                )
                // Any comma in the locale-formatted text becomes a dot before the text is shown
                // and parsed.
                val percentStr = percent.replace(",", ".")
                val tips = HmBaseApplication.getInstance().resources.getString(
                    R.string.memory_card_capacity_tips,
                    percentStr
                )
                // This drops the trailing percent sign and parses the rest, so "25%" becomes 25.
                // That number is sent with the formatted tips string.
                val percentValue = percentStr.substring(0, percentStr.length - 1).toInt()
                model.sendEvent(VideoSettingCardEvent.SdInfoLoaded(percentValue, tips))
            }
        }
    }
}
