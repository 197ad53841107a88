/*
 * Flags Retrofit responses with code 599, the interceptor's blocked-request status.
 */
package app.url

import retrofit2.Response

object BlockedResponses {
    const val CODE = 599

    @JvmStatic
    fun isBlockedResponse(response: Response<*>): Boolean = response.code() == CODE
}
