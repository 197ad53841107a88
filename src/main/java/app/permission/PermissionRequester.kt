/*
 * Asks for runtime permissions through XXPermissions after an explanation dialog. If every
 * permission is already granted, the listener's onGranted runs at once with no dialog; otherwise
 * the request starts from the lambda passed to the confirm dialog. Results go to
 * PermissionResultCallback, which forwards full grants and sends denials either to the listener or
 * to a dialog offering the system settings page.
 */
package app.permission

import android.app.Activity
import app.callbacks.ConfirmCallback
import app.util2.DialogHelper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.R

object PermissionRequester {

    fun requestSinglePermission(
        activity: Activity,
        content: String,
        deniedContent: String,
        permission: String,
        listener: PermissionListenerAdapter?,
    ) {
        requestPermissionsWithDialog(activity, content, deniedContent, arrayOf(permission), listener)
    }

    /**
     * Like requestSinglePermission, but passes showIcon to the confirm dialog instead of false.
     */
    fun requestSinglePermissionWithFlag(
        activity: Activity,
        content: String,
        deniedContent: String,
        permission: String,
        showIcon: Boolean,
        listener: PermissionListenerAdapter?,
    ) {
        requestPermissionsWithDialogFlag(activity, content, deniedContent, arrayOf(permission), showIcon, listener)
    }

    fun requestPermissionsWithDialog(
        activity: Activity,
        content: String,
        deniedContent: String,
        permissions: Array<String>,
        listener: PermissionListenerAdapter?,
    ) {
        // isGranted checks all given permissions, so one missing permission brings up the dialog
        // for the whole set.
        if (XXPermissions.isGranted(activity, *permissions)) {
            if (listener != null) {
                listener.onGranted()
            }
            return
        }
        DialogHelper.getInstance().showConfirmDialog(activity, content, false) {
            // deniedContent becomes the text of the settings dialog shown if the request is
            // refused.
            requestPermissions(activity, deniedContent, permissions, listener)
        }
    }

    fun requestPermissionsWithDialogFlag(
        activity: Activity,
        content: String,
        deniedContent: String,
        permissions: Array<String>,
        showIcon: Boolean,
        listener: PermissionListenerAdapter?,
    ) {
        if (XXPermissions.isGranted(activity, *permissions)) {
            if (listener != null) {
                listener.onGranted()
            }
            return
        }
        DialogHelper.getInstance().showConfirmDialog(activity, content, showIcon) {
            requestPermissions(activity, deniedContent, permissions, listener)
        }
    }

    /**
     * Skips the explanation dialog; content is used only for the settings dialog on denial.
     */
    fun requestPermissions(
        activity: Activity,
        content: String,
        permissions: Array<String>,
        listener: PermissionListenerAdapter?,
    ) {
        XXPermissions.with(activity)
            .permission(*permissions)
            .request(PermissionResultCallback(listener, permissions, activity, content))
    }

    private fun showSettingsDialog(
        activity: Activity,
        deniedPermissions: List<String>,
        content: String,
    ) {
        // A finishing activity gets no dialog, and the denial then goes nowhere.
        if (activity.isFinishing) {
            return
        }
        val dialogHelper = DialogHelper.getInstance()
        dialogHelper.showUtilLayoutDialog(activity, PermissionSettingsCallback(dialogHelper, activity, deniedPermissions))
        dialogHelper.setRightButtonColor(R.color.theme_color)
        dialogHelper.setLeftButtonColor(R.color.theme_color)
        dialogHelper.setLeftButtonText(HmBaseApplication.getInstance().getString(R.string.cancel_btn))
        dialogHelper.setRightButtonText(HmBaseApplication.getInstance().getString(R.string.goto_setting))
        dialogHelper.setTitle(HmBaseApplication.getInstance().getString(R.string.alert_title))
        dialogHelper.setContent(content)
    }

    private class PermissionResultCallback(
        private val listener: PermissionListenerAdapter?,
        private val requestedPermissions: Array<String>,
        private val activity: Activity,
        private val content: String,
    ) : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
            // A partial grant does not reach the listener from here.
            if (allGranted) {
                listener?.onGranted()
            }
        }

        override fun onDenied(deniedPermissions: MutableList<String>, doNotAskAgain: Boolean) {
            super.onDenied(deniedPermissions, doNotAskAgain)
            if (listener != null && listener.canHandleDenied()) {
                // The second argument is true when the denied list is as long as the request: 2
                // requested and 2 denied gives true, 1 denied gives false; doNotAskAgain is not
                // passed on.
                listener.onDenied(deniedPermissions, requestedPermissions.size == deniedPermissions.size)
            } else {
                // Without a listener that handles denials, a null listener included, the user is
                // offered the settings page for just the denied permissions.
                showSettingsDialog(activity, deniedPermissions, content)
            }
        }
    }

    private class PermissionSettingsCallback(
        private val dialogHelper: DialogHelper,
        private val activity: Activity,
        private val list: List<String>,
    ) : ConfirmCallback {
        override fun onConfirmed() {
            dialogHelper.dismissAll()
            // Opens the system permission screen for the denied permissions after closing every
            // dialog.
            XXPermissions.startPermissionActivity(activity, list)
        }

        override fun onDismissed() {
            dialogHelper.dismissAll()
        }
    }
}
