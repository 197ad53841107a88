package listener

/** Outcome of joining a Wi-Fi network. */
interface WifiConnectCallback {
    fun onSuccess()
    fun onFail()
}
