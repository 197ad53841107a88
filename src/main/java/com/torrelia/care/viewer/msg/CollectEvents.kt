/*
 * Suspends while collecting the view model's event flow, routing each MessageEvent to an
 * EventFlowCollector for this activity.
 */
package com.torrelia.care.viewer.msg

import com.torrelia.framwork.baseflow.BaseFlowViewModel

/**
 * 收集事件
 */
internal suspend fun ChooseMessageActivity.collectEvents(mViewModel: BaseFlowViewModel<*, MessageEvent, *>) {
    mViewModel.eventFlow.collect(EventFlowCollector(this))
}
