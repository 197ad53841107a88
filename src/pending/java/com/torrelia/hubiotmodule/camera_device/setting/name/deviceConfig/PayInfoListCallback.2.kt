package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.torrelia.framwork.network.model.PayInfoBean
import app.log.Logger

/**
 * The list passed in is only logged; an empty list logs nothing and changes nothing else.
 */
class PayInfoListCallback(private val activity: AddedOemDeviceConfigActivity) : IResultValueCallback<List<PayInfoBean>> {

    override fun onResult(list: List<PayInfoBean>) {
        list.forEach {
            Logger.info("GoogleHomeGemagtig2", "payInfoBean:$it")
        }
        // The selection is taken from activity.mCloudGoods, not from the list passed in.
        activity.payInfoBean = activity.getSelectPayInfo(activity.mCloudGoods, "0")
        Logger.info("GoogleHomeGemagtig2", "payInfoBean:${activity.payInfoBean}")
        activity.initCbCloud()
        activity.dismissDialog()
    }
}
