/*
 * Finishes a selected-message delete: success asks the view model to reload events for the
 * activity's device and day, failure shows a toast and dismisses the dialog.
 */
package com.torrelia.care.viewer.msg

import app.util2.ToastUtil
import com.torrelia.care.viewer.R

internal fun chooseMsgDeleteFinish(activity: ChooseMessageActivity, isSuccess: Boolean, function: () -> Unit) {
    if (isSuccess) { //刷新消息列表
        activity.mViewModel.handleIntent(
            ByteUtil.ChooseEvent(activity.deviceId, activity.day)
        )
    } else {
        ToastUtil.showLastShort(R.string.operate_dac_failed_tips)
        activity.dismissDialog()
    }
    function()
}
