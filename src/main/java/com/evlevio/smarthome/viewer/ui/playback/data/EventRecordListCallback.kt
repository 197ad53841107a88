package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.callback.IRecordListCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 事件录像片段回调
 *
 * Resumes with the end time of the last record and the records, or with the
 * given start time and an empty list on error or no data.
 */
class EventRecordListCallback(
    val num: Int,
    val continuation: Continuation<Pair<String, List<RecordBean>>>,
    val startTime: String
) : IRecordListCallback {
    override fun onError(errorCode: Int) {
        // Returns the requested startTime unchanged, so the caller sees no progress past that
        // point.
        continuation.resume(startTime to mutableListOf())
    }

    override fun onSuccess(recordList: MutableList<RecordBean>?) {
        if (!recordList.isNullOrEmpty()) {
            // The last element's endTime is taken as it arrives, unsorted, so this relies on the
            // order the list was delivered in.
            val realStartTime = recordList[recordList.size - 1].endTime
            continuation.resume(realStartTime to recordList)
        } else {
            continuation.resume(startTime to mutableListOf())
        }
    }
}
