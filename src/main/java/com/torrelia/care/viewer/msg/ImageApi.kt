package com.torrelia.care.viewer.msg

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Downloads an event picture from its full URL. */
interface ImageApi {
    @Streaming
    @GET
    suspend fun downloadImage(@Url url: String): Response<ResponseBody>
}
