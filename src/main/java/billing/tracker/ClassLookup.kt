package billing.tracker

/** Looks a class up by name; null when it is not on the class path. */
object ClassLookup {
    @JvmStatic
    fun findClass(name: String): Class<*>? = try {
        Class.forName(name)
    } catch (e: Throwable) {
        null
    }
}
