/*
 * Handles each DeviceListEvent by acting directly on DeviceListFragmentV2. On resume it refreshes
 * the ad, device list, package info and device search. On pause it counts searches. The other
 * events redraw the adapter, scroll and refresh the list, or record and show a marketing dialog.
 * The collector keeps no state itself: flags and counters such as mFirstSwapFlag, searchNum,
 * mNeedDelayedRefresh and isSingle live on the fragment. Because emit suspends during the resume
 * delay, later events are not handled until it returns.
 */
package com.torrelia.care.viewer.main.deviceList

import com.hm.base.AdAnalysisManager
import com.torrelia.care.view.AddDevicePopupwindow
import com.torrelia.care.viewer.dialogmarketing.bean.MarketingBean
import com.torrelia.care.viewer.dialogmarketing.util.getMarketing
import com.torrelia.care.viewer.dialogmarketing.util.putMarketing
import com.torrelia.care.viewer.main.model.MainViewModel
import com.torrelia.care.viewer.pay.PayAction
import com.torrelia.carepro.model.ImageTitleBean
import debuglog.DebugLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.log.Logger

class UiEventCollector(
    private val fragment: DeviceListFragmentV2
) : FlowCollector<DeviceListEvent> {

    override suspend fun emit(evt: DeviceListEvent) {
        when (evt) {
            is DeviceListEvent.OnResume -> {
                AdAnalysisManager.reportBussEvent("homepage_view", "0", null)
                // The head ad is requested only while mFirstSwapFlag is set, and this collector
                // never changes that flag.
                if (fragment.mFirstSwapFlag) {
                    fragment.mPageVM.dispatch(DeviceListAction.RequestHeadAd)
                }
                Logger.trace("DeviceListFragmentV2", "refreshTest DeviceListEvent.OnResume")
                // Pushes MainViewModel's current device list to the fragment before package info
                // reloads and the search starts.
                fragment.updateDeviceList(MainViewModel.getDeviceList())
                fragment.mPackageViewModel.loadPackageInfo()
                AddDevicePopupwindow.getInstances().dismissPopup()
                fragment.mNeverLogin = false
                // Resetting searchNum before startDeviceSearch pairs with OnPause incrementing it,
                // so each resume counts from zero.
                fragment.searchNum = 0
                fragment.startDeviceSearch()
                // Without mNeedDelayedRefresh the handler ends here. Otherwise it waits 3000 ms
                // before resetting the pay state and refreshing.
                if (!fragment.mNeedDelayedRefresh) return

                // 延迟 3 秒后再刷新套餐信息与设备列表
                delay(3000)
                // An exception from the pay reset or the list refresh is reported as a crash event
                // with its message, or an empty string if the message is null.
                try {
                    fragment.mPackageViewModel.dispatch(PayAction.Idle)
                    fragment.refreshDeviceList()
                    Logger.trace("dbg===", "/////=======")
                    val params = mutableMapOf(
                        "device_count" to "${MainViewModel.getDeviceList().size}",
                        "device_id" to MainViewModel.getDeviceId()
                    )
                    // isSingle is cleared only when both calls above succeed.
                    fragment.isSingle = false
                } catch (e: Exception) {
                    val params = mutableMapOf("device_count" to "${MainViewModel.getDeviceList().size}")
                    AdAnalysisManager.reportCrashEvent("crash", e.message ?: "")
                }
            }
            is DeviceListEvent.OnPause -> {
                // Counts pauses so that the next resume can reset the count.
                fragment.searchNum++
            }
            is DeviceListEvent.NotifyAll -> {
                Logger.trace("refreshTest", "NotifyAll")
                // If mAdapter is null, nothing is redrawn.
                fragment.mAdapter?.notifyDataSetChanged()
            }
            is DeviceListEvent.RVScrollToTopAndRefresh -> {
                // The immediate scrollToPosition places the list at item 0 regardless of the
                // animated scroll, and then autoRefresh starts a refresh.
                fragment.mBinding.deviceListRv.smoothScrollToPosition(0)
                fragment.mBinding.deviceListRv.scrollToPosition(0)
                fragment.mBinding.smartRefreshLayout.autoRefresh()
            }
            is DeviceListEvent.ShowMarketingDialog -> {
                // Only the first element of marketingDialog is used, and it is cast to
                // ImageTitleBean; an empty list or another type throws.
                fragment.imageTitleBean?.setImageTitleBean(evt.marketingDialog[0] as ImageTitleBean)
                // The record key joins the prefix with strategy_type, adId and page_name; for
                // example, prefix "m_", type 2, id 15 and page P2 give "m_215P2", and a null field
                // appears as "null".
                val activityName = "${fragment.marketingKeyPrefix()}${fragment.imageTitleBean.imageTitleBean?.strategy_type}${fragment.imageTitleBean.imageTitleBean?.adId}${fragment.imageTitleBean.imageTitleBean?.page_name}"
                DebugLog.print("DeviceListEvent:ShowMarketingDialog getMarketing" + fragment.requireActivity().getMarketing(activityName))
                // The first time a key is seen, its record starts with count 1, isShow false and
                // the rule's rule_update_times.
                if (fragment.requireContext().getMarketing(activityName) == null) {
                    fragment.requireContext().putMarketing(activityName, MarketingBean(count = 1, isShow = false, updateCount = fragment.imageTitleBean!!.imageTitleBean.rule_update_times))
                    DebugLog.print("DeviceListEvent:ShowMarketingDialog getMarketing null" + fragment.requireActivity().getMarketing(activityName))
                } else {
                    val ruleUpdateCount = fragment.imageTitleBean!!.imageTitleBean.rule_update_times
                    val currentUpdateCount = fragment.requireContext().getMarketing(activityName)!!.updateCount
                    // A newer rule resets the record. For example, stored 2 with rule 3 resets it,
                    // while rule 2 falls through to the isShow check.
                    if (ruleUpdateCount > currentUpdateCount) {
                        DebugLog.print("DeviceListEvent:ShowMarketingDialog getMarketing rule_update_times" + fragment.requireActivity().getMarketing(activityName))
                        fragment.requireActivity().putMarketing(activityName, MarketingBean(count = 1, isShow = false, updateCount = fragment.imageTitleBean!!.imageTitleBean.rule_update_times))
                    } else if (!fragment.requireContext().getMarketing(activityName)!!.isShow) {
                        // When the rule is unchanged and isShow is false, count rises by one and
                        // updateCount is kept. A record with isShow true is left unchanged.
                        fragment.requireActivity().putMarketing(activityName, MarketingBean(count = fragment.requireContext().getMarketing(activityName)!!.count + 1, isShow = false, updateCount = fragment.requireContext().getMarketing(activityName)!!.updateCount))
                        DebugLog.print("DeviceListEvent:ShowMarketingDialog rule_update_times" + fragment.requireActivity().getMarketing(activityName))
                    }
                }
                // The dialog is shown only for page_name "P2", but the record above is written for
                // every page name.
                if (fragment.imageTitleBean.imageTitleBean.page_name == "P2") {
                    fragment.showMarketingDialog(fragment.imageTitleBean)
                }
            }
            is DeviceListEvent.Command -> Unit
        }
    }
}


// OnResume 事件：
// 报告用户回到主界面的行为。
// 如果是第一次恢复页面，请求广告数据。
// 更新主界面的 UI 状态和数据。
// 关闭弹出窗口。



// RVScrollToTopAndRefresh 事件：
//   将设备列表滚动到顶部并刷新页面。





// ShowMarketingDialog 事件：
//   接收到请求显示营销对话框的事件时，首先生成对应的活动名称。
//   根据活动名称获取该活动的相关信息（如显示次数、更新次数等）。
//   根据获取的信息决定是否显示新的营销对话框，并更新相关信息。





// 作为一个自定义的收集器类，
// 它会收集 DeviceListEvent 类型的事件流。
// 它的 emit 函数会接收到事件并执行相应的操作。
