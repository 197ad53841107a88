/*
 * Logs a filtered list's size and flags, posts a tab switch, then posts the list for display,
 * using the same tab choice as the menu-refresh collector.
 */
package com.torrelia.care.viewer.msg

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.log.Logger

class RemainEventTypeCollector(
    private val showBuyAIAlarm: Ref.BooleanRef,
    private val isToday: Boolean,
    private val isOpenCloud: Boolean,
    private val viewModel: MessageViewModelV2,
) : FlowCollector<Pair<List<MsgEventItemBean>, MessageRvData>> {
    override suspend fun emit(value: Pair<List<MsgEventItemBean>, MessageRvData>) {
        val (msgList, msgRvData) = value
        Logger.trace(
            "MessageFragmentV2",
            "saveRemainEventType msg size:${msgList.size},allEventCount:${msgRvData.allEventCount}," +
                    "showBuyAIAlarm:${showBuyAIAlarm.element},isToday:$isToday,isOpenCloud:$isOpenCloud"
        )

        if (msgList.isNotEmpty() && msgRvData.allEventCount > 0) {
            viewModel.postEvent(MessageEvent.SwitchTab(0))
        } else {
            // Reached when the list is empty or the count is zero; the range under allKey() is
            // null when the last filter pass stored none for that key.
            val targetIndex = resolveFilterIndex(
                dayRange = viewModel.dayRangeMap[allKey()],
                isToday = isToday,
                isShowBuyAIAlarm = showBuyAIAlarm.element,
                isOpenCloud = isOpenCloud,
                isMenuRefresh = true,
            )
            viewModel.postEvent(MessageEvent.SwitchTab(targetIndex))
        }
        // The list is posted after the tab switch in both branches, even when it is empty.
        viewModel.postEvent(MessageEvent.ShowMsgEventsAppend(msgList))
    }
}
