/*
 * Feeds the ViewModel's event flow into one MessageEventCollector bound to the activity.
 */
package com.torrelia.care.viewer.msg.v4

import com.torrelia.care.viewer.msg.MessageEvent
import com.torrelia.framwork.baseflow.BaseFlowViewModel

/** Listens for events emitted by the detail ViewModel. */
internal class ObserveEventsTask(
    private val model: BaseFlowViewModel<*, MessageEvent, *>,
    private val activity: MessageDetailActivityV4
) {
    suspend fun run() {
        // Suspends until the flow ends or the calling coroutine is cancelled.
        model.eventFlow.collect(MessageEventCollector(activity))
    }
}
