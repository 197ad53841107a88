/*
 * Turns each MessageEvent from the view model's event flow into direct calls on MessageFragmentV3.
 * For a blank device id, SelectDevice clears every list and flag; otherwise it starts loading
 * dates and events for the chosen device. SetFlags folds loading and hasMore into a single
 * load-more state. The other handled events pass their payload to one fragment setter each, and
 * events of any other type fall into else and are ignored.
 */
package com.torrelia.care.viewer.msg.v3

import com.torrelia.care.msgfeature.list.MsgLoadMoreState
import com.torrelia.care.viewer.msg.MessageEvent as ChooseMessageEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * 事件收集器：收集 ChooseMessageEvent
 *
 * 对应对象:
 * - [ChooseMessageEvent]
 */
class EventCollector(
    private val fragment: MessageFragmentV3,
) : FlowCollector<ChooseMessageEvent> {
    /**
     * 把一条文件级事件转换为当前 Fragment 可执行的真实 View 操作。
     *
     * 对应对象:
     * - [ChooseMessageEvent]
     *
     * @param value 文件级事件
     */
    override suspend fun emit(value: ChooseMessageEvent) {
        when (value) {
            is ChooseMessageEvent.SelectDevice -> {
                val deviceId = value.deviceId
                // The device is selected before the blank check, so even a blank id is recorded as
                // the current selection.
                fragment.selectDevice(deviceId)
                // A blank id makes no data request; instead the list is reset to empty and idle,
                // and the empty state is shown.
                if (deviceId.isBlank()) {
                    fragment.setMsgEvents(emptyList())
                    fragment.setDisplayItems(emptyList())
                    fragment.setRefreshing(false)
                    fragment.setLoading(false)
                    fragment.setLoadMoreState(MsgLoadMoreState.Idle)
                    fragment.setEmptyState(true)
                } else {
                    fragment.fetchDateList(deviceId)
                    // The date used is whatever fragment.currentDate() returns at this moment,
                    // right after fetchDateList has been called for the new device.
                    fragment.reloadEvents(deviceId, fragment.currentDate())
                    fragment.refreshList()
                }
            }

            is ChooseMessageEvent.SetFlags -> {
                // isLoading takes priority over hasMore: loading=true with hasMore=false still
                // gives Loading, and only loading=false with hasMore=false gives NoMore.
                fragment.setLoadMoreState(
                    if (value.isLoading) {
                        MsgLoadMoreState.Loading
                    } else if (!value.hasMore) {
                        MsgLoadMoreState.NoMore
                    } else {
                        MsgLoadMoreState.Idle
                    },
                )
                fragment.refreshList()
            }

            is ChooseMessageEvent.SwitchTab -> {
                fragment.switchTab(value.index)
            }

            is ChooseMessageEvent.ShowMsgEventsAppend -> {
                fragment.appendMsgEvents(value.msgEvents)
            }

            is ChooseMessageEvent.ShowDateListUpdate -> {
                // The update and full-list date events are handled the same way, and so are the
                // two menu events below.
                fragment.setDateList(value.dates)
            }

            is ChooseMessageEvent.ShowDateList -> {
                fragment.setDateList(value.dates)
            }

            is ChooseMessageEvent.UpdateEventMenu -> {
                fragment.setEventMenus(value.eventMenus)
            }

            is ChooseMessageEvent.ShowEventMenu -> {
                fragment.setEventMenus(value.eventMenus)
            }

            else -> Unit
        }
    }
}
