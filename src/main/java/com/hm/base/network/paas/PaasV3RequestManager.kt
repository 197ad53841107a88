/*
 * Sends gateway calls with a Gson-serialized, Base64-encoded payload, taking the base address and
 * token from PaasTokenManager and building a Retrofit service for that address on each attempt. A
 * loopback address, a blocked response or a network IOException ends the call with null, and the
 * first two also clear the token cache. A response carrying an expired-token code gets exactly one
 * retry with a refreshed token.
 */
package com.hm.base.network.paas

import android.util.Base64
import app.log.Logger
import app.url.BlockedResponses
import app.url.GatewayUrlValidator
import app.url.RetrofitClient
import com.google.gson.Gson
import com.hm.base.network.GatewayBlockScenario
import com.hm.bean.BaseRequestModuleRootData
import com.hm.bean.BaseResponseModulesData
import retrofit2.Response
import java.io.IOException
import java.nio.charset.StandardCharsets

internal object PaasV3RequestManager {
    private val gson = Gson()

    /**
     * The payload is serialized to JSON and then Base64-encoded before it is set as the request
     * data; decodeResponse performs the matching decode.
     */
    fun <T> buildRootRequest(payload: T): BaseRequestModuleRootData {
        val root = BaseRequestModuleRootData("YOUR_APP_ID", "YOUR_APP_KEY")
        val json = gson.toJson(payload)
        root.setReqData(encodeRequest(json))
        return root
    }

    suspend fun <S : Any, R> executeV3(
            serviceClass: Class<S>,
            data: BaseRequestModuleRootData,
            apiCall: suspend (S, String, BaseRequestModuleRootData) -> Response<BaseResponseModulesData<R>>
    ): Response<BaseResponseModulesData<R>>? {
        // When no token is available, null is returned before any service is created or any
        // request is sent.
        val tokenInfo = PaasTokenManager.getValidToken(minRemainingSeconds = 30) ?: return null
        if (rejectLoopbackAddress(tokenInfo.passAddress)) return null
        validateAddress(tokenInfo.passAddress)
        val api = createService(serviceClass, tokenInfo.passAddress)
        // Only IOException is caught and turned into null; any other exception thrown by apiCall
        // propagates to the caller.
        val resp = safeApiCall { apiCall(api, tokenInfo.token, data) } ?: return null
        logResponse("initial", resp)
        if (handleGatewayBlock(resp, tokenInfo.passAddress)) return null
        // isTokenExpired returns false for blocked responses, so this check can only succeed after
        // handleGatewayBlock has ruled the response out as blocked.
        if (!isTokenExpired(resp)) return resp
        val bodyCode = resp.body()?.code
        Logger.trace(
                TAG,
                "token expired code=${bodyCode}, refresh and retry"
        )
        // The first argument, true, is the path the log above calls a refresh; like the first
        // attempt, it also asks for at least 30 remaining seconds.
        val retryTokenInfo = PaasTokenManager.getValidToken(true, 30)
        // If the retry cannot be set up, the original expired response is returned, not null, so
        // the caller still sees the server's code.
        if (retryTokenInfo == null || rejectLoopbackAddress(retryTokenInfo.passAddress)) return resp
        validateAddress(retryTokenInfo.passAddress)
        val retryApi = createService(serviceClass, retryTokenInfo.passAddress)
        // A network failure on the retry also falls back to the first response.
        val retryResp = safeApiCall { apiCall(retryApi, retryTokenInfo.token, data) } ?: return resp
        logResponse("token-refresh-retry", retryResp)
        if (handleGatewayBlock(retryResp, retryTokenInfo.passAddress)) return null
        // Even if this response carries an expired-token code again, it is returned as is, because
        // there is no second retry.
        return retryResp
    }

    private fun <S : Any> createService(serviceClass: Class<S>, baseUrl: String): S {
        return RetrofitClient.getInstance().withBaseUrl(baseUrl).create(serviceClass)
    }

    private suspend fun <R> safeApiCall(
            block: suspend () -> Response<BaseResponseModulesData<R>>
    ): Response<BaseResponseModulesData<R>>? {
        return try {
            block()
        } catch (e: IOException) {
            Logger.error(TAG, "network error: ${e.message}")
            null
        }
    }

    private fun isTokenExpired(resp: Response<out BaseResponseModulesData<*>>): Boolean {
        if (BlockedResponses.isBlockedResponse(resp)) return false
        val code = resp.body()?.code ?: return false
        // The code is converted with toString, so an integer 20020 becomes "20020" and matches.
        return isTokenExpiredCode(code.toString())
    }

    // Server codes that signal an expired PaaS token
    fun isTokenExpiredCode(code: String?): Boolean {
        if (code.isNullOrBlank()) return false
        // Only an exact match counts: " 20020" with a leading space returns false.
        return code == "20020" || code == "20016"
    }

    private fun validateAddress(passAddress: String) {
        if (passAddress.isBlank()) return
    }

    private fun encodeRequest(json: String): String {
        // NO_WRAP keeps the encoded text on one line, with no line breaks inserted.
        return Base64.encodeToString(json.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
    }

    /**
     * If the text is not valid Base64, the trimmed input is returned unchanged, so the caller gets
     * no signal that decoding failed.
     */
    fun decodeResponse(respData: String): String {
        val trimmed = respData.trim()
        return try {
            val decoded = Base64.decode(trimmed.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
            String(decoded, StandardCharsets.UTF_8)
        } catch (ignored: Exception) {
            trimmed
        }
    }

    private fun rejectLoopbackAddress(passAddress: String): Boolean {
        if (!GatewayUrlValidator.isBlocked(passAddress)) return false
        Logger.error(TAG, "passAddress points to localhost or loopback DNS: $passAddress; check proxy/DNS/hosts")
        // Clearing the cache means the next getValidToken cannot reuse the rejected address.
        PaasTokenManager.clearCache()
        return true
    }

    private fun handleGatewayBlock(
            resp: Response<out BaseResponseModulesData<*>>,
            passAddress: String
    ): Boolean {
        if (!BlockedResponses.isBlockedResponse(resp)) return false
        Logger.error(
                TAG,
                "smartcloud blocked passAddress=$passAddress msg=${resp.message()}"
        )
        // Only the literal-loopback scenario clears the cache; for other blocked scenarios the
        // cached token and address are kept.
        if (GatewayUrlValidator.scenarioFor(passAddress) == GatewayBlockScenario.LITERAL_LOOPBACK) {
            PaasTokenManager.clearCache()
        }
        return true
    }

    private fun logResponse(label: String, resp: Response<out BaseResponseModulesData<*>>) {
    }

    private const val TAG = "PaasV3RequestManager"
}
