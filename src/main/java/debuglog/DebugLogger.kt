package debuglog

import app.log.Logger

/** Debug lines of the purchase screens. */
object DebugLogger {
    @JvmStatic
    fun debug(msg: String) = Logger.trace("DebugLogger", msg)
}
