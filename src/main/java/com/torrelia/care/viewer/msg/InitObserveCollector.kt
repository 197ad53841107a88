/*
 * Passes each event emitted by the view model's eventFlow to an EventFlowCollector built for the
 * activity, suspending while collecting.
 */
package com.torrelia.care.viewer.msg

import com.torrelia.framwork.baseflow.BaseFlowViewModel

class InitObserveCollector constructor(
    private val viewModel: BaseFlowViewModel<*, MessageEvent, *>,
    private val activity: MessageDetailActivityV2
) {
    suspend fun collectEvents() {
        viewModel.eventFlow.collect(EventFlowCollector(activity))
    }
}
