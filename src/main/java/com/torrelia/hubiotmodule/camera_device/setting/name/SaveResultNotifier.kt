/*
 * Reports a finished save. For devices without 4G it first posts two EventBus messages, then it
 * calls the optional callback with success, or with error -1, according to a shared flag.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import event.EventMessage

/**
 * 通知结果回调
 */
internal class SaveResultNotifier(
    private val deviceInfo: DeviceBean,
    private val activity: BaseNamingActivity,
    private val isRequestSuccess: Ref.BooleanRef,
    private val resultCallback: IResultCallback?,
) {
    fun run() {
        if (!deviceInfo.isSupport4G) {
            EventBus.getDefault().post(EventMessage(1000, activity.mDeviceId))
            EventBus.getDefault().post(EventMessage(1022))
        }
        // The flag is read only at this point, so whoever shares the BooleanRef must set it before
        // calling run.
        if (isRequestSuccess.element) {
            resultCallback?.onSuccess()
        } else {
            resultCallback?.onError(-1)
        }
    }
}
