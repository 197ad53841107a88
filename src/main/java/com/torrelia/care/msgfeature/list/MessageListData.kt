/*
 * Holds what the message list shows. Only the month, device name, date chips and groups must be
 * given; the rest default to empty, false, full tips or idle.
 */
package com.torrelia.care.msgfeature.list

data class MessageListData(
    val monthText: String,
    val deviceName: String,
    val dates: List<MsgDateChip>,
    val groups: List<MsgTimeGroup>,
    val filters: List<MsgFilterPill> = emptyList(),
    val isNoDevice: Boolean = false,
    val isHistoryDate: Boolean = false,
    val historyEmptyStyle: MessageListHistoryStyle = MessageListHistoryStyle.FullTips,
    val loadMoreState: MsgLoadMoreState = MsgLoadMoreState.Idle,
)
