/*
 * Result callback that ignores the list it receives and passes the pay info of the marketing bean
 * it was built with to the fragment.
 */
package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.torrelia.framwork.bean.MarketingInfoBean

internal class PayInfoCallback(
    private val fragment: MessageFragmentV2,
    private val marketingInfo: MarketingInfoBean
) : IResultValueCallback<List<*>> {
    override fun onResult(t: List<*>) {
        fragment.handlePayInfo(marketingInfo.payInfoBean)
    }
}
