/*
 * Lets a coroutine suspend until another party completes the shared deferred with a ShowMsgEvents.
 */
package com.torrelia.care.viewer.msg.v4

import com.torrelia.care.viewer.msg.MessageEvent
import kotlinx.coroutines.CompletableDeferred

/** Awaits the deferred [MessageEvent.ShowMsgEvents]. */
internal class ShowMsgEventsTask(
    private val eventsDeferred: CompletableDeferred<MessageEvent.ShowMsgEvents>
) {
    /**
     * await rethrows if the deferred fails or is cancelled.
     */
    suspend fun run(): MessageEvent.ShowMsgEvents = eventsDeferred.await()
}
