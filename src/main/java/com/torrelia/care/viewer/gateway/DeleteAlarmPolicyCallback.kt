package com.torrelia.care.viewer.gateway

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IResultCallback

/** Result of deleting a removed sub-device's alarm policy; only logged. */
class DeleteAlarmPolicyCallback : IResultCallback {
    override fun onSuccess() {
        ZJLog.d("deleteAlarmPolicy", "success")
    }

    override fun onError(errorCode: Int) {
        ZJLog.d("deleteAlarmPolicy", "errorCode = $errorCode")
    }
}
