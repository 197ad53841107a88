package com.torrelia.care.viewer.main.deviceList

import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.torrelia.framwork.bean.MarketingInfoBean

/**
 * 营销回调类，实现 IResultValueCallback 接口，用于处理支付信息结果。
 *
 * @property fragment 引用持有此回调的 DeviceListFragmentV2 实例。
 * @property bean 包含营销数据的 MarketingInfoBean 实例。
 */
class MarketingCallback (
    private val fragment: DeviceListFragmentV2,
    private val bean: MarketingInfoBean
) : IResultValueCallback<List<*>> {
    /**
     * 实现自 IResultValueCallback 接口的 onResult 方法。
     *
     * @param t 系统返回的对象列表。
     */
    override fun onResult(t: List<*>) {
        // 获取营销数据中的支付信息
        val list = bean.payInfoBean
        // 调用 DeviceListFragmentV2 的 handlePayInfo 方法处理支付信息
        fragment.handlePayInfo(list)
    }
}
