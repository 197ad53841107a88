package download3

import ih.j_2
import io.reactivex.schedulers.Schedulers
import lm.f_2
import lm.w_2
import lm.y_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object DownloadClient: DownloadApi {
    interface DownloadService {
        @f_2
        @w_2
        fun download(
            @y_2 url: String,
            @lm.j_2 headers: Map<String, String>
        ): j_2<Response<ResponseBody>>
    }

    /**
     * Built once, on first use of DownloadClient. The call adapter subscribes each request on
     * Schedulers.io(), so callers need not pick a scheduler.
     */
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
    ): j_2<Response<ResponseBody>> {
       // Delegates directly, adding no headers of its own.
       return service.download(url, headers)
    }

}
