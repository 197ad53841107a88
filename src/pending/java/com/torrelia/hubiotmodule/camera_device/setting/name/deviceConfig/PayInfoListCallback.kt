package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import app.log.Logger
import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.torrelia.framwork.network.model.PayInfoBean

/**
 * 套餐列表回调：选出默认套餐并刷新云服务选项
 */
class PayInfoListCallback(private val activity: AddedNewDeviceConfigActivity) :
    IResultValueCallback<List<PayInfoBean>> {
    /**
     * The received list is only logged. The default package is picked from activity.mCloudGoods
     * with "0", not from this list.
     */
    override fun onResult(list: List<PayInfoBean>) {
        list.forEach {
            Logger.d("GoogleHomeGemagtig2", "payInfoBean:${it}")
        }
        // Assigned before initCbCloud and dismissDialog run, so both see the new selection.
        activity.payInfoBean = activity.getSelectPayInfo(activity.mCloudGoods, "0")
        Logger.d("GoogleHomeGemagtig2", "payInfoBean:${activity.payInfoBean}")
        activity.initCbCloud()
        activity.dismissDialog()
    }
}
