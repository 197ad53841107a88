package download3

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.Response

/** Fetches a file: the streamed response for a URL, with extra request headers. */
interface DownloadApi {
    fun download(url: String, headers: Map<String, String>): Flowable<Response<ResponseBody>>
}
