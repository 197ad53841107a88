/*
 * A confirm callback whose confirm deletes all messages through the activity and dismisses every
 * dialog once that finishes, while cancel only dismisses the dialogs.
 */
package com.torrelia.care.viewer.msg

import app.callbacks.ConfirmCallback
import app.util2.DialogHelper

/**
 * 删除确认监听器
 */
class DeleteConfirmListener(
    private val dialogHelper: DialogHelper,
    private val activity: ChooseMessageActivity
) : ConfirmCallback {
    
    override fun onConfirm() {
        // 删除所有消息
        activity.deleteAllMsg {
            // 删除完成后关闭对话框
            performAction(dialogHelper)
        }
    }
    
    override fun onCancel() {
        dialogHelper.dismissAll()
    }

    private fun performAction(dialogHelper: DialogHelper) {
        dialogHelper.dismissAll()
    }
}
