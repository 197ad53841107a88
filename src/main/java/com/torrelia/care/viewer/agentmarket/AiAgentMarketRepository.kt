/*
 * Fetches recommended packages for a device on the IO dispatcher and turns the reply into a
 * Success holding mapped cards, or a Failure. Each load creates the API, sends a request built
 * from the device id, and allows the call ten seconds. A non-success HTTP status, a missing body,
 * or a body code other than SUCCESS_CODE each yield Failure after a trace log. Any thrown error
 * also yields Failure, except a cancellation that is not the timeout.
 */
package com.torrelia.care.viewer.agentmarket

import api.AiAgentMarketApi
import com.torrelia.framwork.manager.RetrofitHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.TimeoutCancellationException
import app.log.Logger
import app.weburl.WebUrls

internal class AiAgentMarketRepository : AiAgentMarketRepositoryApi {
    override suspend fun load(deviceId: String): AiAgentMarketResult =
        withContext(Dispatchers.IO) {
            try {
                val response =
                    withTimeout(LOAD_TIMEOUT_MILLIS) {
                        createApi().recommendPackages(
                            RecommendPackageRequestFactory.createRequest(deviceId),
                        )
                    }
                val body = response.body()
                // An HTTP 200 whose body code is not "1000" is still Failure.
                if (!response.isSuccessful || body == null || body.code != SUCCESS_CODE) {
                    Logger.trace(
                        TAG,
                        "load failed http=${response.code()} code=${body?.code}",
                    )
                    AiAgentMarketResult.Failure
                } else {
                    AiAgentMarketResult.Success(
                        AiAgentMarketCardMapper.buildCards(body.data.list),
                    )
                }
            } catch (error: Throwable) {
                // Cancellation other than the load timeout must keep propagating.
                if (error is CancellationException && error !is TimeoutCancellationException) throw error
                Logger.trace(
                    TAG,
                    "load error=${error.javaClass.simpleName}",
                )
                AiAgentMarketResult.Failure
            }
        }

    /**
     * Runs on every load, so each call builds its service from the current petDetectionUrl().
     */
    private fun createApi(): AiAgentMarketApi =
        RetrofitHelper.getInstance()
            .createRetrofit(WebUrls.petDetectionUrl())
            .create(AiAgentMarketApi::class.java)

    companion object {
        private const val TAG = "AiAgentMarketRepository"
        private const val LOAD_TIMEOUT_MILLIS = 10_000L
        private const val SUCCESS_CODE = "1000"
    }
}
