/*
 * Confirm calls dismissAll on the given DialogHelper, and cancel does nothing, so the dialogs stay
 * as they are.
 */
package com.torrelia.care.viewer.main.deviceList

import app.callbacks.ConfirmCallback
import app.util2.DialogHelper

class ViewerCallback(
    private val dialog: DialogHelper
) : ConfirmCallback {

    override fun onConfirm() {
        dialog.dismissAll()
    }

    override fun onCancel() {}
}


//  作用： 这个类实现了 ConfirmCallback 接口，
//  并在用户确认操作后执行关闭所有对话框的操作。
