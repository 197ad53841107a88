package server

import app.url.ServerUrls

/** Base address of the console API. */
object ServerConfig {
    @JvmStatic
    fun getBaseUrl(): String = ServerUrls.getSvrUrl()
}
