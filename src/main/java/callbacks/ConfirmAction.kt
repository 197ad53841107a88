package callbacks

/** What a confirm button does. */
fun interface ConfirmAction {
    fun execute()
}
