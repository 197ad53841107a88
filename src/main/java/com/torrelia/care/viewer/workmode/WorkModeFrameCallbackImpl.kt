/*
 * Logs the frame interval chosen in WorkModeFrameDialog and sends it, with the activity's
 * deviceId, to the view model's AOV capture frame-rate update.
 */
package com.torrelia.care.viewer.workmode

import app.log.Logger
import com.torrelia.care.viewer.dialog.WorkModeFrameCallback
import com.torrelia.care.viewer.main.base.BaseActivity

class WorkModeFrameCallbackImpl(private val activity: WorkModeActivity) : WorkModeFrameCallback {

    override fun onWorkModeFrameSelected(second: Int) {
        Logger.trace(BaseActivity.TAG, "WorkModeFrameDialog onWorkModeFrameSelected:$second")
        activity.mViewModel.updateAovCaptureFrameRate(activity.deviceId, second)
    }
}
