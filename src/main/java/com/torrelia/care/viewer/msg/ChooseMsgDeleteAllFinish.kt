/*
 * Finishes a delete-all: success shows the empty-message group, failure shows a toast, and the
 * dialog is dismissed and the callback run either way.
 */
package com.torrelia.care.viewer.msg

import android.view.View
import app.util2.ToastUtil
import com.torrelia.care.viewer.R

internal fun ChooseMessageActivity.chooseMsgDeleteAllFinish(isSuccess: Boolean, function: () -> Unit) {
    if (isSuccess) { //刷新ui
        mBinding.noMessageGroup.visibility = View.VISIBLE
    } else {
        ToastUtil.showLastShort(R.string.operate_dac_failed_tips)
    }
    dismissDialog()
    function()
}
