/*
 * Streams HTTP downloads as RxJava Flowables: download passes a URL and headers to a Retrofit
 * service that is built once over the shared OkHttpClient. Because @Url carries the address, an
 * absolute url replaces the builder's base URL.
 */
package download3

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Streaming
import retrofit2.http.Url

object DownloadClient: DownloadApi {
    interface DownloadService {
        @GET
        @Streaming
        fun download(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
        ): Flowable<Response<ResponseBody>>
    }

    private val service: DownloadService  = Retrofit.Builder()
        .baseUrl("http://www.example.com")
        .client(HttpClientHolder.client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(DownloadService::class.java)

    override fun download(
        url: String,
        headers: Map<String, String>
    ): Flowable<Response<ResponseBody>> {
       return service.download(url, headers)
    }

}
