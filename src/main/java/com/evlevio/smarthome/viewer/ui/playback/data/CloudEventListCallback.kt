/*
 * Turns a callback-style event list query into a coroutine result: errors fail the continuation
 * with an IllegalArgumentException, a retry flag also fails it, and success resumes with the
 * events sorted newest first, or with an empty list.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes with the cloud events sorted newest first; fails on error or when a retry is needed.
 */
class CloudEventListCallback(
    val continuation: Continuation<List<EventBean>>
) : IEventListCallback {
    override fun onError(errorCode: Int) {
        continuation.resumeWithException(IllegalArgumentException("请求失败，error = $errorCode"))
    }

    override fun onSuccess(needTryAgain: Boolean, eventList: MutableList<EventBean>?) {
        if (!needTryAgain) {
            if (!eventList.isNullOrEmpty()) {
                // Comparing o2 to o1 reverses the order in place, so createTimes 1, 3, 2 become 3,
                // 2, 1.
                eventList.sortWith { o1, o2 ->
                    o2.createTime.compareTo(o1.createTime)
                }
                continuation.resume(eventList)
            } else {
                continuation.resume(mutableListOf())
            }
        } else {
            // A retry request reaches the suspended caller as a thrown exception, not a result.
            continuation.resumeWithException(IllegalArgumentException("重试"))
        }
    }
}
