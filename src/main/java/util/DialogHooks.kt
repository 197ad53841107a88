package util

/** Notifications about dialogs being shown, for whoever listens (e.g. tests, analytics). */
object DialogHooks {
    @JvmStatic
    var bottomDialogListener: (() -> Unit)? = null

    @JvmStatic
    fun onBottomDialogShown() {
        bottomDialogListener?.invoke()
    }
}
