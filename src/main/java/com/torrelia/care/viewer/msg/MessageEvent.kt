/*
 * Each subclass carries the data for one screen update: event menus, date lists, paged or appended
 * message lists, banners, marketing dialogs, device or tab selection, and loading flags.
 */
package com.torrelia.care.viewer.msg

import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.bean.DateListItemBean

/**
 * Sealed, so a when over these events must handle every subclass; PauseEvent and ResumeEvent are
 * single shared instances.
 */
sealed class MessageEvent {
    class ShowEventMenu(val eventMenus: List<EventTypeMenu>) : MessageEvent()
    /**
     * The dates are typed as MutableList, so a receiver can change the same list instance.
     */
    class ShowDateList(val dates: MutableList<DateListItemBean>) : MessageEvent()
    /**
     * pageNo and pageSize travel with the list, so the receiver knows which page these items fill.
     */
    class ShowMsgEvents(
        val msgEvents: List<MsgEventItemBean>,
        val pageNo: Int,
        val pageSize: Int
    ) : MessageEvent()

    class UpdateEventMenu(val eventMenus: List<EventTypeMenu>) : MessageEvent()
    class ShowMarketingDialog(val marketingDialogs: List<ImageTitleBean>) : MessageEvent()
    class ShowBanner(val banners: List<ImageTitleBean>) : MessageEvent()
    /**
     * When isMore is omitted it is false.
     */
    class ShowMsgEventsAppend(val msgEvents: List<MsgEventItemBean>, val isMore: Boolean = false) : MessageEvent() {
        /**
         * Only an alias; it returns isMore unchanged.
         */
        val append: Boolean get() = isMore
    }
    class ShowDateListUpdate(val dates: MutableList<DateListItemBean>) : MessageEvent()
    class SelectDevice(val deviceId: String) : MessageEvent()
    /**
     * Loading and has-more are set together in one event, but each is an independent flag.
     */
    class SetFlags(val isLoading: Boolean, val hasMore: Boolean) : MessageEvent()
    class SwitchTab(val index: Int) : MessageEvent()
    class RefreshEventMessage(
        val msgEvents: List<MsgEventItemBean>,
        val index: Int,
        val size: Int,
        val isToday: Boolean,
        val isCloud: Boolean
    ) : MessageEvent()
    /**
     * Same fields as RefreshEventMessage, but a separate class, so a when can handle the two
     * differently.
     */
    class ShowMatchMsgEvents(
        val events: List<MsgEventItemBean>,
        val index: Int,
        val size: Int,
        val isToday: Boolean,
        val isCloud: Boolean
    ) : MessageEvent()
    /**
     * As data objects they get equality by type and a toString that returns the object name.
     */
    data object PauseEvent : MessageEvent()
    data object ResumeEvent : MessageEvent()
}
