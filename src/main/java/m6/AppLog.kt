package m6

/** Log of the message view models, written through the app log. */
object AppLog {
    @JvmStatic
    fun log(msg: String) = app.log.Logger.debug(msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = app.log.Logger.trace(tag, msg)
}
