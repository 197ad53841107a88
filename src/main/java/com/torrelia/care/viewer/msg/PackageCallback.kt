/*
 * Ignores the returned list and starts buying the cloud package from the marketing bean's payment
 * info.
 */
package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.torrelia.framwork.bean.MarketingInfoBean

class PackageCallback(private val activity: MessageDetailActivityV3,private val bean: MarketingInfoBean) :
    IResultValueCallback<List<*>> {
    override fun onResult(t: List<*>) {
        activity.buyCloudPackage(bean.payInfoBean)
    }
}
