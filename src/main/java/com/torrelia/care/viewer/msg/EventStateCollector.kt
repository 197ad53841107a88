/*
 * Applies message screen events from the view model to the activity. Event lists refill the
 * adapter, scroll to and possibly play the selected item. Banners and marketing dialogs are shown,
 * and resume and pause events trigger a refresh or bump a counter. Marketing dialogs also update a
 * stored record, keyed by placement and ad fields, that decides whether the dialog may show.
 */
package com.torrelia.care.viewer.msg

import com.torrelia.care.viewer.ad.AdManager
import com.torrelia.care.viewer.dialogmarketing.bean.MarketingBean
import com.torrelia.care.viewer.dialogmarketing.util.getMarketing
import com.torrelia.care.viewer.dialogmarketing.util.putMarketing
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector

class EventStateCollector(private val activity: MessageDetailActivityV3) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every emitted value must be a MessageEvent; anything else makes this cast throw.
        val event = value as MessageEvent
        if (event is MessageEvent.ShowMsgEvents) {
            val showEvents = event.msgEvents
            val pageNo = event.pageNo
            val curSelect = activity.currSelectedPosition
            // A null or empty list leaves the adapter and screen unchanged.
            if (showEvents.isNullOrEmpty()) {
                return
            }
            val fristBean = showEvents[0]
            fristBean.refresh()
            val firstItemType = fristBean.itemType
            activity.mEventAdapter.setNewInstance(showEvents.toMutableList())
            val firstCreateTime =
                activity.mEvent?.createTime ?: defaultCreateTime()
            activity.setMsgRootUI(firstCreateTime, showEvents.size)
            val layoutManager =
                activity.mLayoutManager
            // pageNo serves as both the scroll target and the index of the item to play, so it
            // must lie within showEvents.
            layoutManager?.scrollToPositionWithOffset(pageNo, itemScrollOffset())
            // Playback runs only when pageNo isn't already the selected position, and only for
            // items of type 1.
            if (activity.currSelectedPosition != pageNo) {
                val clickEvent = showEvents[pageNo]
                if (clickEvent.itemType == 1) {
                    activity.playEventVideo(
                        clickEvent.event,
                        pageNo
                    )
                }
            }
        } else if (event is MessageEvent.ShowBanner) {
            activity.showAdBanner(event.banners)
        } else if (event is MessageEvent.ResumeEvent) {
            activity.mViewModel.handleAction(EventAction.ACTION_REFRESH)
        } else if (event is MessageEvent.PauseEvent) {
            activity.count++
        } else if (event is MessageEvent.ShowMarketingDialog) {
            activity.dialogBean.imageTitleBean = event.marketingDialogs[0]
            Logger.log("MsgDetail:ShowMarketingDialog dialogBean${activity.dialogBean}")
            // Null fields print as "null" in the key rather than being skipped.
            val key = "${AdManager.getPlacementId("cloud_back")}" +
                "${activity.dialogBean.imageTitleBean?.strategy_type}" +
                "${activity.dialogBean.imageTitleBean?.adId}" +
                "${activity.dialogBean.imageTitleBean?.page_name}"
            Logger.log("MsgDetail:ShowMarketingDialog getMarketing${activity.getMarketing(key)}")
            // A first sighting stores count 1, not shown, and the rule's update counter.
            if (activity.getMarketing(key) == null) {
                activity.putMarketing(key, MarketingBean(
                        1, false, activity.dialogBean!!.imageTitleBean.rule_update_times
                    )
                )
                Logger.log("MsgDetail:ShowMarketingDialog getMarketing null${activity.getMarketing(key)}")
            } else {
                // A newer rule resets the record: for example, a stored counter of 2 and
                // rule_update_times of 3 restart the count at 1.
                if ((activity.dialogBean.imageTitleBean?.rule_update_times
                        ?: 0) > activity.getMarketing(key)!!.updateCount
                ) {
                    Logger.log("MsgDetail:ShowMarketingDialog getMarketing rule_update_times${activity.getMarketing(key)}")
                    activity.putMarketing(key,
                        MarketingBean(
                            1,
                            false,
                            activity.dialogBean!!.imageTitleBean.rule_update_times
                        )
                    )
                } else {
                    // Otherwise an unshown record only gains one on its count, for example 1 to 2;
                    // a shown record is left alone.
                    if (!activity.getMarketing(key)!!.isShow) {
                        activity.putMarketing(key,
                            MarketingBean(
                                activity.getMarketing(key)!!.count + 1,
                                false,
                                activity.getMarketing(key)!!.updateCount
                            )
                        )
                        Logger.log("MsgDetail:ShowMarketingDialog rule_update_times${activity.getMarketing(key)}")
                    }
                }
            }
            // Only strategy type 1 asks the activity to show the dialog; a null type counts as -1.
            if ((activity.dialogBean.imageTitleBean?.strategy_type ?: -1) == 1) {
                activity.isShowMarketing(activity.dialogBean)
            }
        }
    }
}
