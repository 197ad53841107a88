/*
 * Receives a filtered list with its counts, posts a tab switch, then posts the list for display.
 * It picks tab 0 when the list is non-empty and the count is positive; otherwise
 * resolveFilterIndex chooses the tab from the allKey() day range and the flags. showBuyAIAlarm is
 * read on each emission, not at construction.
 */
package com.torrelia.care.viewer.msg

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class MenuRefreshCollector(
    private val viewModel: MessageViewModelV2,
    private val isToday: Boolean,
    private val showBuyAIAlarm: Ref.BooleanRef,
    private val isOpenCloud: Boolean,
) : FlowCollector<Pair<List<MsgEventItemBean>, MessageRvData>> {
    override suspend fun emit(value: Pair<List<MsgEventItemBean>, MessageRvData>) {
        val (msgList, msgRvData) = value

        if (msgList.isNotEmpty() && msgRvData.allEventCount > 0) {
            viewModel.postEvent(MessageEvent.SwitchTab(0))
        } else {
            val targetIndex = resolveFilterIndex(
                dayRange = viewModel.dayRangeMap[allKey()],
                isToday = isToday,
                isShowBuyAIAlarm = showBuyAIAlarm.element,
                isOpenCloud = isOpenCloud,
                isMenuRefresh = true,
            )
            viewModel.postEvent(MessageEvent.SwitchTab(targetIndex))
        }
        viewModel.postEvent(MessageEvent.ShowMsgEventsAppend(msgList))
    }
}
