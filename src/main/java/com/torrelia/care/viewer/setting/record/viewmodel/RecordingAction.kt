package com.torrelia.care.viewer.setting.record.viewmodel

sealed class RecordingAction {
    class RequestSdCardInfo(val did: String) : RecordingAction()
    class FormatSdCard(val did: String) : RecordingAction()
    /**
     * streamId overrides the stream ID stored in the record prop.
     */
    class ChangeStreamRecord(val did: String, val streamId: Int) : RecordingAction()
}
