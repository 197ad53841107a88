/*
 * Runs when removal is confirmed on the gateway settings screen. It closes the dialog and shows
 * progress. A GATEWAY device is then removed from its group through DeleteDeviceCallback. Any
 * other type has its hubIotType and hubIotId removed from the hub through RemoveAIIoTCallback.
 * Those callbacks close the progress dialog later.
 */
package com.torrelia.care.viewer.gateway

import app.callbacks.ConfirmCallback
import app.util2.DialogHelper
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.torrelia.framwork.manager.DeviceManager
import kotlin.jvm.internal.Ref

class RemoveConfirmListener(
    private val dialogRef: Ref.ObjectRef<DialogHelper>,
    private val activity: GatewayAndIotSettingActivity
) : ConfirmCallback {

    override fun onConfirm() {
        dialogRef.element.dismissAll()
        // Progress is shown before the request starts, and the callback chosen below is what
        // dismisses it.
        activity.progressDialogs()
        if (DeviceTypeEnum.GATEWAY.intValue() == activity.device!!.deviceType) {
            DeviceManager.getInstance().removeDeviceFromGroup(
                activity.device?.groupID,
                activity.device?.deviceId,
                DeleteDeviceCallback(activity)
            )
        } else {
            if (activity.device == null) return
            ZJViewerSdk.getInstance().newIoTInstance(activity.device?.deviceId)
                .removeAIIoTFromHub(
                    AIIoTTypeEnum.valueOfInt(activity.device!!.hubIotType),
                    activity.device!!.hubIotId,
                    RemoveAIIoTCallback(activity)
                )
        }
    }

    /**
     * Cancel only dismisses the confirmation, because no progress dialog has been opened yet.
     */
    override fun onCancel() {
        dialogRef.element.dismissAll()
    }
}
