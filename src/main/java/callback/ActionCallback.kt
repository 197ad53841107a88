package callback

/** An action to run once a request has succeeded. */
fun interface ActionCallback {
    fun invoke()
}
