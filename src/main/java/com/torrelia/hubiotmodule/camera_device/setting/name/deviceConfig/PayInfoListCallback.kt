package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import app.log.Logger
import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.torrelia.framwork.network.model.PayInfoBean

/**
 * 套餐列表回调：选出默认套餐并刷新云服务选项
 *
 * Serves both device setup screens (new and OEM). The received list is only logged. The default
 * package is picked from the activity's mCloudGoods with "0", not from this list; it is assigned
 * before initCbCloud and dismissDialog run, so both see the new selection.
 */
class PayInfoListCallback private constructor(private val applySelection: () -> Unit) :
    IResultValueCallback<List<PayInfoBean>> {

    constructor(activity: AddedNewDeviceConfigActivity) : this({
        activity.payInfoBean = activity.getSelectPayInfo(activity.mCloudGoods, "0")
        Logger.info("GoogleHomeGemagtig2", "payInfoBean:${activity.payInfoBean}")
        activity.initCbCloud()
        activity.dismissDialog()
    })

    constructor(activity: AddedOemDeviceConfigActivity) : this({
        activity.payInfoBean = activity.getSelectPayInfo(activity.mCloudGoods, "0")
        Logger.info("GoogleHomeGemagtig2", "payInfoBean:${activity.payInfoBean}")
        activity.initCbCloud()
        activity.dismissDialog()
    })

    override fun onResult(list: List<PayInfoBean>) {
        list.forEach {
            Logger.info("GoogleHomeGemagtig2", "payInfoBean:$it")
        }
        applySelection()
    }
}
