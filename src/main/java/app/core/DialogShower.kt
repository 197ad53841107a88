package app.core

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import com.hm.xpopup.core.CenterPopupView

/**
 * Shows dialogs and popups only while their activity is still alive.
 */
object DialogShower {
    private fun canShow(context: Context): Boolean =
        context !is Activity || (!context.isFinishing && !context.isDestroyed)

    @JvmStatic
    @JvmOverloads
    fun show(context: Context, dialog: Dialog, isOnDismissTipShower: Boolean = true) {
        if (canShow(context)) dialog.show()
    }

    @JvmStatic
    @JvmOverloads
    fun show(context: Context, popup: CenterPopupView, isOnDismissTipShower: Boolean = true) {
        if (canShow(context)) popup.show()
    }

    /** A bottom sheet. */
    @JvmStatic
    @JvmOverloads
    fun show(context: Context, sheet: com.torrelia.care.viewer.dialog.NormalBottomDialog, isOnDismissTipShower: Boolean = true) {
        if (canShow(context)) sheet.show()
    }

    /** The order confirmation popup; it closes through its own buttons. */
    @JvmStatic
    fun showCommitDialog(activity: Activity, popup: CenterPopupView, cancelable: Boolean) {
        show(activity, popup)
    }

    /** The rules text with one confirm button; callback runs when it is confirmed. */
    @JvmStatic
    fun showRuleDialog(activity: Activity, messageResId: Int, callback: () -> Unit) {
        if (!canShow(activity)) return
        AlertDialog.Builder(activity)
            .setMessage(messageResId)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback() }
            .show()
    }
}
