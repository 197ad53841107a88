/*
 * Shows the activity's progress dialog through progressDialogs.
 */
package com.torrelia.care.viewer.msg

/**
 * 显示进度对话框
 */
internal fun ChooseMessageActivity.chooseMsgReadHandleProgress() {
    progressDialogs()
}
