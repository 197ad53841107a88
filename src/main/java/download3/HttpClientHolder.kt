/*
 * Holds one OkHttpClient for DownloadClient, with a 15-second connect timeout and 120-second read
 * and write timeouts.
 */
package download3

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal object HttpClientHolder {
    @JvmStatic
    val client: OkHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build()
}
