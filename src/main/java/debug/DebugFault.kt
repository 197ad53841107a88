package debug

/**
 * Failure injection for trying out error paths: a request named NAME fails when the system
 * property "debug.fault.NAME" is "true". Nothing fails otherwise.
 */
object DebugFault {
    @JvmStatic
    fun shouldFail(name: String): Boolean = System.getProperty("debug.fault.$name") == "true"
}

/** The same failure injection under the name the message query uses. */
object DebugFaultInjector {
    @JvmStatic
    fun shouldFault(name: String): Boolean = DebugFault.shouldFail(name)
}
