package app.permission

/**
 * Declines denial handling and ignores onDenied, so PermissionRequester shows its settings dialog
 * instead.
 */
abstract class PermissionListenerAdapter : PermissionListener {
    override fun canHandleDenied(): Boolean = false

    override fun onDenied(permissions: MutableList<String>, neverAskAgain: Boolean) {
    }
}
