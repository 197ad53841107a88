package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes with the recorded calendar days, or an empty list on error or no data.
 */
class RecordCalendarCallback(
    val continuation: Continuation<List<String>?>
) : IRecordCalendarCallback {
    /**
     * Errors are not reported to the caller; it receives an empty list, the same as a day with no
     * recordings, and never null.
     */
    override fun onError(errorCode: Int) {
        continuation.resume(mutableListOf())
    }

    override fun onSuccess(calendarList: MutableList<String>?) {
        if (!calendarList.isNullOrEmpty()) {
            continuation.resume(calendarList)
        } else {
            continuation.resume(mutableListOf())
        }
    }
}
