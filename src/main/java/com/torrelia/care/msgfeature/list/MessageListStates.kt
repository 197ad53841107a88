package com.torrelia.care.msgfeature.list

/** Footer shown under the message list. */
enum class MsgLoadMoreState { Idle, Loading, NoMore }

/** What an empty history day shows: the cloud tips, or only the no-more line. */
enum class MessageListHistoryStyle { FullTips, NoMoreOnly }

/** One card per row, or three thumbnails per row. */
enum class MessageViewMode { LIST, GRID }

/** Cards of one hour of the selected day. */
data class MsgTimeGroup(val hour: String, val events: List<MsgEventCard>)

/** A filter chip of the list header. */
typealias MsgFilterPill = MsgEventFilter

/** What the message list page shows. */
sealed interface MessageQueryPage {
    data object Loading : MessageQueryPage
    data object Empty : MessageQueryPage
    data object NoDevice : MessageQueryPage
    data object BuyCloud : MessageQueryPage
    data object BuyAi : MessageQueryPage
    data class Success(val data: MessageListData) : MessageQueryPage
}
