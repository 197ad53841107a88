/*
 * Collects the view model's event flow and turns each message event into a call on
 * MessageFragmentV2. Lifecycle events drive reloading and paging, and list and calendar events
 * push data into the fragment. The marketing event updates a stored display record for its key
 * before showing the dialog. The fragment must be attached when events arrive, because that branch
 * calls requireContext and requireActivity.
 */
package com.torrelia.care.viewer.msg

import com.torrelia.care.viewer.ad.AdManager
import com.torrelia.care.viewer.dialogmarketing.bean.MarketingBean
import com.torrelia.care.viewer.dialogmarketing.util.getMarketing
import com.torrelia.care.viewer.dialogmarketing.util.putMarketing
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.baseflow.BaseFlowViewModel
import kotlinx.coroutines.CoroutineScope
import app.log.Logger
import logutil.LogUtil

suspend fun CoroutineScope.collectEventCoroutine(
    model: BaseFlowViewModel<*, *, *>,
    fragment: MessageFragmentV2
) {
    // collect suspends for as long as the flow is active and handles events one at a time in
    // order. A when statement with no else lets any other event type pass with no action.
    model.eventFlow
        .collect {
            when (it) {
                is MessageEvent.ResumeEvent -> {
                    // resetState runs before requestData, so the request starts from the reset
                    // state.
                    fragment.resetState()
                    fragment.requestData()
                }

                is MessageEvent.PauseEvent -> {
                    // Pause only advances the page index and does not request data.
                    fragment.pageIndex++
                }

                is MessageEvent.ShowDateList -> {
                    fragment.showDateList(it.dates)
                }

                is MessageEvent.ShowDateListUpdate -> {
                    // If calendarDialog is null, the dates are dropped.
                    fragment.calendarDialog
                        ?.setSchemeDates(it.dates)
                }

                is MessageEvent.UpdateEventMenu -> {
                    fragment.updateEventMenu(it.eventMenus)
                }

                is MessageEvent.ShowEventMenu -> {
                    fragment.showEventMenu(it.eventMenus)
                }

                is MessageEvent.ShowMsgEventsAppend -> {
                    fragment.showMsgEvents(it.msgEvents, it.append)
                    // If the events replace the list rather than extend it, the list is rebuilt
                    // from the fragment's full msgEventList. The refresh layout is finished in
                    // both cases.
                    if (!it.append) {
                        fragment.refreshMsgList(fragment.msgEventList)
                    }
                    fragment.mBinding.refreshLayout.finishRefresh()
                }

                is MessageEvent.SwitchTab -> {
                    fragment.mBinding
                        .switchTab(it.index)
                    fragment.mBinding.refreshLayout.finishRefresh()
                }

                is MessageEvent.ShowMarketingDialog -> {
                    // Only the first entry of marketingDialogs is used, and it is cast to
                    // ImageTitleBean.
                    fragment.marketingInfoBean
                        .setImageTitleBean(it.marketingDialogs[0] as ImageTitleBean)
                    LogUtil.debug("MessageListEvent:ShowMarketingDialog dialogBean${fragment.marketingInfoBean}")
                    // The key joins the cloud_back placement id with the strategy type, ad id and
                    // page name, so each combination keeps its own record.
                    val key =
                        "${AdManager.getPlacementId("cloud_back")}${fragment.marketingInfoBean.imageTitleBean?.strategy_type}${fragment.marketingInfoBean.imageTitleBean?.adId}${fragment.marketingInfoBean.imageTitleBean?.page_name}"
                    LogUtil.debug("MessageListEvent:ShowMarketingDialog getMarketing${fragment.requireActivity().getMarketing(key)}")
                    // With no stored record, a new one is saved with count 1, not shown, and the
                    // current rule_update_times as its update count.
                    if (fragment.requireContext().getMarketing(key) == null) {
                        fragment.requireContext().putMarketing(key,
                            MarketingBean(1, false, fragment.marketingInfoBean!!.imageTitleBean.rule_update_times)
                        )
                        LogUtil.debug("MessageListEvent:ShowMarketingDialog getMarketing null${fragment.requireActivity().getMarketing(key)}")
                    } else {
                        val rule_update_times = fragment.marketingInfoBean.imageTitleBean.rule_update_times
                        // A newer rule resets the record: a stored updateCount of 2 and a
                        // rule_update_times of 3 give MarketingBean(1, false, 3).
                        if (rule_update_times > fragment.requireContext().getMarketing(key)!!.updateCount) {
                            LogUtil.debug("MessageListEvent:ShowMarketingDialog getMarketing rule_update_times${fragment.requireActivity().getMarketing(key)}")
                            fragment.requireActivity().putMarketing(key,
                                MarketingBean(1, false, fragment.marketingInfoBean!!.imageTitleBean.rule_update_times)
                            )
                        } else {
                            // With the same rule and not yet shown, the count goes up by one (4
                            // becomes 5) and updateCount is kept. A record already marked shown is
                            // left unchanged.
                            if (!fragment.requireContext().getMarketing(key
                                )!!.isShow
                            ) {
                                fragment.requireActivity().putMarketing(key,
                                    MarketingBean(
                                        fragment.requireContext().getMarketing(key
                                        )!!.count + 1,
                                        false,
                                        fragment.requireContext().getMarketing(key
                                        )!!.updateCount
                                    )
                                )
                                LogUtil.debug("MessageListEvent:ShowMarketingDialog rule_update_times${fragment.requireActivity().getMarketing(key)}")
                            }
                        }
                    }
                    // The dialog is shown in every branch, after the record has been written.
                    fragment.showMarketingDialog(fragment.marketingInfoBean)
                }

                is MessageEvent.SelectDevice -> {
                    Logger.trace("MsgFragmentV2", "IntelligentMsgEvent.UpdateDeviceInfo deviceId:${it.deviceId}")
                    fragment.updateDeviceInfo(it.deviceId)
                }
            }
        }
}
