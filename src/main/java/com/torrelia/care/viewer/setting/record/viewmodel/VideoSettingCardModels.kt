package com.torrelia.care.viewer.setting.record.viewmodel

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.care.viewer.R

/** State of the recording settings screen; nothing is kept beyond the events. */
class RecordState

/** State of the video settings card; nothing is kept beyond the events. */
class VideoSettingCardState

sealed class VideoSettingCardAction {
    class ChangeRecordResolution(val did: String, val streamId: Int) : VideoSettingCardAction()
    class GetSdInfo(val did: String) : VideoSettingCardAction()
    class FormatSdCard(val did: String) : VideoSettingCardAction()
}

sealed class VideoSettingCardEvent {
    /** code is the SDK error code, or -1 when the card reports no positive total capacity. */
    class SdInfoError(val code: Int) : VideoSettingCardEvent()
    class SdInfoLoaded(val percent: Int, val tips: String) : VideoSettingCardEvent()
    data object RecordResolutionChanged : VideoSettingCardEvent()
}

/**
 * Result of setting the record prop: on success the RECORD entry's cached prop becomes the sent
 * one.
 */
class SetRecordPropCallback(
    private val model: VideoSettingCardViewModel,
    private val ioTList: List<InnerIoTBean>?,
    private val propJson: String,
) : IResultCallback {
    override fun onError(code: Int) {
        model.hideLoading()
        model.showToast(model.resources.getString(R.string.warnning_request_failed))
    }

    override fun onSuccess() {
        model.hideLoading()
        ioTList.orEmpty().firstOrNull { it.ioTType == AIIoTTypeEnum.RECORD }?.prop = propJson
        model.sendEvent(VideoSettingCardEvent.RecordResolutionChanged)
    }
}

/** Result of formatting the card: on success the card info is read again. */
class FormatSdCardCallback(
    private val model: VideoSettingCardViewModel,
    private val did: String,
) : IResultCallback {
    override fun onError(code: Int) {
        model.hideLoading()
        model.showToast(model.resources.getString(R.string.warnning_sd_card_format_failed))
    }

    override fun onSuccess() {
        model.showToast(model.resources.getString(R.string.format_success))
        model.dispatchAction(VideoSettingCardAction.GetSdInfo(did))
    }
}
