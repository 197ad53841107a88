package logging

/** Debug log of the message detail page, written through the app log. */
object Logger {
    @JvmStatic
    fun log(msg: String) = app.log.Logger.debug(msg)
}
