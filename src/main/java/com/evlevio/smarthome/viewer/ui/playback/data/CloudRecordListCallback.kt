/*
 * Adapts the record list callback to a coroutine continuation: errors resume with an
 * IllegalArgumentException, while any success resumes with a non-null list.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.callback.IRecordListCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes with the cloud records sorted by start time, latest first; fails on error.
 */
class CloudRecordListCallback(
    val continuation: Continuation<List<RecordBean>>,
) : IRecordListCallback {
    override fun onError(errorCode: Int) {
        continuation.resumeWithException(IllegalArgumentException("请求失败，error = $errorCode"))
    }

    override fun onSuccess(recordList: MutableList<RecordBean>?) {
        if (!recordList.isNullOrEmpty()) {
            // The reversed startTime comparison sorts in place, so startTimes 10, 30, 20 become
            // 30, 20, 10.
            recordList.sortWith { o1, o2 -> o2.startTime.compareTo(o1.startTime) }
            continuation.resume(recordList)
        } else {
            continuation.resume(mutableListOf())
        }
    }
}
