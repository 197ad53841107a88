/*
 * Sealed event whose only case hands an Activity to its receiver.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel

import android.app.Activity

sealed class ViewEvent {
    class ActivityEvent(val activity: Activity) : ViewEvent()
}
