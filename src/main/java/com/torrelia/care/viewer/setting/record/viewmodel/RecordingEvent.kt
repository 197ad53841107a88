package com.torrelia.care.viewer.setting.record.viewmodel

sealed class RecordingEvent {
    data object ChangeRecordResolutionSuccess : RecordingEvent()
    class SdCardCapacity(val percent: Int, val sdRemainStr: String) : RecordingEvent()
    /**
     * code is the SDK error code, or -1 when the card reports no positive total capacity.
     */
    class SdCardError(val code: Int) : RecordingEvent()
}
