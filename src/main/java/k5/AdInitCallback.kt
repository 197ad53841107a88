package k5

/** Result of an ad SDK start: code -1 means it failed. */
interface AdInitCallback {
    fun onInitResult(code: Int, msg: String?)
}
