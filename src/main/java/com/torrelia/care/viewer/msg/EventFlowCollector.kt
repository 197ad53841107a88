/*
 * Turns MessageEvent values from the view model into list updates: a ShowMsgEvents event resets
 * the selection count and either shows the empty-message group or loads the events into the
 * adapter, and other events are ignored.
 */
package com.torrelia.care.viewer.msg

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class EventFlowCollector(private val activity: ChooseMessageActivity) : FlowCollector<MessageEvent> {
    override suspend fun emit(event: MessageEvent) {
        when (event) {
            is MessageEvent.ShowMsgEvents -> {
                activity.selectEventCount = 0
                val msgEvents = event.msgEvents
                // An empty list leaves the adapter's old data in place and only shows the empty
                // group.
                if (msgEvents.isEmpty()) {
                    activity.mBinding.noMessageGroup.visibility = View.VISIBLE
                } else {
                    activity.mBinding.noMessageGroup.visibility = View.GONE
                    msgEvents.forEach {
                        it.itemType
                        it.eventType
                        it.eventBean.eventName
                    }
                    activity.mEventAdapter?.setNewInstance(msgEvents.toMutableList())
                    activity.checkHeaderOfPosition(0)
                }
            }

            else -> {
                //nothing to do
            }
        }
    }
}
