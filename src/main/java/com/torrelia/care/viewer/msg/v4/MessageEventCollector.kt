/*
 * Completes the activity's pending events request, if one exists, from events the ViewModel emits.
 * Events of any other kind are ignored.
 */
package com.torrelia.care.viewer.msg.v4

import com.torrelia.care.viewer.msg.MessageEvent
import kotlinx.coroutines.flow.FlowCollector

internal class MessageEventCollector(private val activity: MessageDetailActivityV4) : FlowCollector<MessageEvent> {
    override suspend fun emit(value: MessageEvent) {
        when (value) {
            is MessageEvent.ShowMsgEvents -> {
                // With no request waiting, the event is dropped. A deferred that is already
                // completed keeps its first value.
                val pending = activity.pendingEvents ?: return
                pending.complete(value)
            }
            // index == 2 时以 null 结束等待中的事件请求
            is MessageEvent.SwitchTab -> {
                if (value.index == 2) {
                    val pending = activity.pendingEvents ?: return
                    pending.complete(null)
                }
            }
            else -> Unit
        }
    }
}
