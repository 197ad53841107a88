/*
 * Links the view model's event flow to the fragment: collect suspends while eventFlow keeps
 * emitting and hands each event to an EventCollector bound to the fragment.
 */
package com.torrelia.care.viewer.msg.v3

import com.torrelia.care.viewer.msg.MessageEvent as ChooseMessageEvent
import com.torrelia.framwork.baseflow.BaseFlowViewModel

/**
 * 智能消息事件收集入口
 *
 * 对应对象:
 * - [BaseFlowViewModel]
 */
class MessageEventCollection(
    private val viewModel: BaseFlowViewModel<*, ChooseMessageEvent, *>,
    private val fragment: MessageFragmentV3,
) {
    /**
     * 启动事件流收集。
     *
     * 对应对象:
     * - [BaseFlowViewModel]
     */
    suspend fun collect() {
        viewModel.eventFlow.collect(EventCollector(fragment))
    }
}
