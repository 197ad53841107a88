/*
 * A confirm callback that dismisses every dialog of its helper whether the user confirms or
 * cancels.
 */
package com.torrelia.care.viewer.msg

import app.callbacks.ConfirmCallback
import app.util2.DialogHelper

/**
 * 关闭对话框监听器
 */
class DismissListener(
    private val dialogHelper: DialogHelper
) : ConfirmCallback {
    
    override fun onConfirm() {
        dialogHelper.dismissAll()
    }
    
    override fun onCancel() {
        dialogHelper.dismissAll()
    }
}
