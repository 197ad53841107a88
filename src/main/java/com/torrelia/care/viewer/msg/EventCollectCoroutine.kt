/*
 * Suspends while the event flow runs, passing each value to EventStateCollector.
 */
package com.torrelia.care.viewer.msg

import com.torrelia.framwork.baseflow.BaseFlowViewModel

suspend fun collectEvents(model: BaseFlowViewModel<*, *, *>, activity: MessageDetailActivityV3){
    model.eventFlow.collect(EventStateCollector(activity))
}
