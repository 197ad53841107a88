/*
 * Lazily creates one shared RetrofitClient whose single OkHttpClient carries the gateway guards:
 * GatewayBlockInterceptor first, SmartCloudSafeDns as resolver, then BODY-level logging, with
 * 20-second connect and read timeouts. The init block must build the client before the default
 * Retrofit, since every Retrofit needs okHttpClient. Retrofit instances for other base URLs are
 * made on demand and reuse that client, so all of them get the same guards.
 */
package app.url

import app.log.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitClient private constructor() {
    lateinit var retrofit: Retrofit
        private set
    private lateinit var okHttpClient: OkHttpClient

    init {
        initOkHttp()
        initRetrofit()
    }

    /**
     * Uses the Retrofit built with the base URL read once at construction; later changes to
     * ServerUrls are not seen here.
     */
    fun createApi(): ActivityStrategyApi = retrofit.create(ActivityStrategyApi::class.java)

    /**
     * Builds a new Retrofit for the log domain on each call, sharing the same client and its guards.
     */
    fun createDefaultApi(): ActivityStrategyApi =
        createRetrofit(ServerUrls.provider.getLogUrl()).create(ActivityStrategyApi::class.java)

    /** A Retrofit for [baseUrl], sharing this client; the same as [createRetrofit]. */
    fun withBaseUrl(baseUrl: String): Retrofit = createRetrofit(baseUrl)

    fun baseUrl(baseUrl: String): Retrofit = createRetrofit(baseUrl)

    fun createRetrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(normalizeBaseUrl(baseUrl))
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun initOkHttp() {
        val httpLoggingInterceptor =
            HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
                logRetrofit(message)
            })

        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)

        val builder = OkHttpClient.Builder()
        // Registered ahead of the logging interceptor, so a blocked request returns its synthetic
        // 599 without touching the network and is never seen by the logger.
        builder.addInterceptor(GatewayBlockInterceptor())
        // The DNS replacement guards requests that pass the interceptor, throwing
        // UnknownHostException when a SmartCloud host resolves locally.
        SmartCloudSafeDns.installSafeDns(builder)
        builder.addInterceptor(httpLoggingInterceptor)
        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.readTimeout(20, TimeUnit.SECONDS)
        okHttpClient = builder.build()
    }

    fun initRetrofit() {
        retrofit = Retrofit.Builder()
            .baseUrl(ServerUrls.provider.getBaseUrl())
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    // Retrofit requires base URLs to end with a slash
    fun normalizeBaseUrl(url: String): String {
        val trimmed = url.trim()
        return if (trimmed.endsWith('/')) trimmed else "$trimmed/"
    }

    companion object {
        @Volatile
        private var instance: RetrofitClient? = null

        /** The shared client, as used for the resource (PaaS) APIs. */
        val adoResourceApiClient: RetrofitClient
            get() = getInstance()

        fun getInstance(): RetrofitClient {
            // Double-checked locking: the @Volatile field lets callers skip the lock once the
            // instance exists.
            return instance ?: synchronized(this) {
                instance ?: RetrofitClient().also { instance = it }
            }
        }

        @JvmStatic
        fun logRetrofit(message: String) {
            Logger.trace("RetrofitLog", "retrofitBack = $message")
        }
    }
}
