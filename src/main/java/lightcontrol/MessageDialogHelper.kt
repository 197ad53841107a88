/*
 * Provides one lazily created MessageDialogHelper and builds one-button, non-cancelable dialogs
 * through DialogHelper. showDialogOnUiThread posts to the activity's UI thread and shows a dialog
 * whose confirm runs the given action, while showMessageDialog shows an informational dialog whose
 * button only closes it. In both, the string resource becomes the title, the message string
 * becomes the body, and the left button is hidden.
 */
package lightcontrol

import android.app.Activity
import callbacks.ConfirmAction
import app.callbacks.ConfirmCallback
import com.torrelia.framwork.R
import util.DialogHelper

class MessageDialogHelper {

    companion object {
        private var instance: MessageDialogHelper? = null

        @JvmStatic
        fun getInstance(): MessageDialogHelper {
            // Checked again inside the class lock so two threads that both pass the first check
            // create only one instance.
            if (instance == null) {
                synchronized(MessageDialogHelper::class.java) {
                    if (instance == null) {
                        instance = MessageDialogHelper()
                    }
                }
            }
            return instance!!
        }
    }

    fun showDialogOnUiThread(
        activity: Activity,
        text: Int,
        message: String,
        callback: ConfirmAction?
    ) {
        // Posted to the UI thread so the dialog can be requested from a background thread.
        activity.runOnUiThread {
            showConfirmDialog(activity, message, text, callback)
        }
    }

    fun showMessageDialog(activity: Activity, text: Int, message: String) {
        val dialog = DialogHelper.getInstance()
        // Confirm and cancel both only close the dialog.
        dialog.showUtilLayoutDialog(activity, object : ConfirmCallback {
            override fun onConfirm() {
                dialog.dismissAll()
            }

            override fun onCancel() {
                dialog.dismissAll()
            }
        })

        dialog.setContent(message)
        dialog.setTitle(activity.getString(text))
        dialog.setDialogCancelable(false)
        dialog.setRightButtonText(activity.getString(R.string.ok_btn))
        dialog.setRightButtonColor(R.color.theme_color)
        dialog.setLeftButtonVisible(false)
    }
}

/**
 * The title argument is placed as the dialog's body text, and the text resource id as its heading.
 */
private fun showConfirmDialog(
    activity: Activity,
    title: String,
    text: Int,
    callback: ConfirmAction?
) {
    val dialog = DialogHelper.getInstance()
    dialog.showUtilLayoutDialog(activity, object : ConfirmCallback {
        override fun onConfirm() {
            dialog.dismissAll()
            // The dialog is closed before the action runs; cancel closes it without running the
            // action.
            callback?.execute()
        }

        override fun onCancel() {
            dialog.dismissAll()
        }
    })

    dialog.setContent(title)
    dialog.setTitle(activity.getString(text))
    dialog.setDialogCancelable(false)
    dialog.setRightButtonText(activity.getString(R.string.ok_btn))
    dialog.setRightButtonColor(R.color.theme_color)
    dialog.setLeftButtonVisible(false)
}
