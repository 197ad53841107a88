package logutil

/** Debug log of the message list, written through the app log. */
object LogUtil {
    @JvmStatic
    fun debug(msg: String) = app.log.Logger.debug(msg)
}
