/*
 * Finishes a read-marking action: success clears the selection count and every item's selected
 * flag and redraws the list, while failure shows a toast.
 */
package com.torrelia.care.viewer.msg

import app.util2.ToastUtil
import com.torrelia.care.viewer.R

internal fun chooseMsgReadHandleFinish(activity: ChooseMessageActivity, isSuccess: Boolean) {
    if (isSuccess) { //清除选中状态并刷新列表
        activity.selectEventCount = 0
        activity.mEventAdapter?.let {
            // Each adapter item must be a MsgEventItemBean, or the cast throws.
            it.data?.let { data ->
                data.forEach { chooseEvent ->
                    (chooseEvent as MsgEventItemBean).isSelected = false
                }
                activity.mEventAdapter?.notifyDataSetChanged()
            }
        }
    } else {
        ToastUtil.showLastShort(R.string.operate_dac_failed_tips)
    }
    activity.dismissDialog()
}
