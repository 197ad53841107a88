package com.torrelia.care.viewer.msg

/**
 * Sealed, so a when over these events must handle every subclass; OnPause and OnResume are single
 * shared instances.
 */
sealed class MessageEvent {
    class ShowEventMenu(val eventMenuList: List<EventTypeMenu>) : MessageEvent()
    class ShowDateList(val dateList: MutableList<Date>) : MessageEvent()
    class ShowMsgEvents(
        val msgEventList: List<API.MessageEvent>,
        val pageNo: Int,
        val pageSize: Int
    ) : MessageEvent()

    class UpdateEventMenu(val eventMenuList: List<EventTypeMenu>) : MessageEvent()
    class ShowMarketingDialog(val marketingDialog: ArrayList<API.MarketingDialogBean>) : MessageEvent()
    class ShowBanner(val banner: ArrayList<API.BannerBean>) : MessageEvent()
    /**
     * When append is omitted it is false.
     */
    class ShowMsgEventsAppend(val msgEventList: List<API.MessageEvent>, val append: Boolean = false) : MessageEvent()
    class ShowDateListUpdate(val dateList: MutableList<Date>) : MessageEvent()
    class SelectDevice(val deviceId: String) : MessageEvent()
    class SetFlags(val firstFlag: Boolean, val secondFlag: Boolean) : MessageEvent()
    class SwitchTab(val index: Int) : MessageEvent()
    data object OnPause : MessageEvent()
    data object OnResume : MessageEvent()
}
