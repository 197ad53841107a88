/*
 * OkHttp interceptor that short-circuits requests to blocked gateway hosts. It asks
 * GatewayUrlValidator first (literal loopback or cached DNS check), then SmartCloudSafeDns for a
 * fresh resolution. When either yields an inspection, the request never reaches the network: a
 * synthetic 599 response carrying the reason as message and body, plus two X-SmartCloud headers,
 * is returned instead.
 */
package app.url

import app.log.Logger
import com.hm.base.network.GatewayBlockScenario
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class GatewayBlockInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val inspection = GatewayUrlValidator.inspect(request.url.host) ?: buildSafeDnsInspection(request.url.host)
        if (inspection == null) return chain.proceed(request)

        Logger.error(
            "SmartCloudGuard",
            "Intercept request url=${request.url} scenario=${inspection.scenarioKey} reason=${inspection.message}"
        )
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(599)
            .message(inspection.message)
            .body(inspection.message.toResponseBody(null))
            .addHeader("X-SmartCloud-Blocked", "1")
            .addHeader("X-SmartCloud-Block-Reason", inspection.scenarioKey)
            .build()
    }

    /**
     * Null for non-SmartCloud hosts and clean resolutions; a failed lookup is reported as a DNS
     * hijack, with the failure text as its message.
     */
    fun buildSafeDnsInspection(hostname: String): GatewayBlockInspection? {
        val message = SmartCloudSafeDns.resolveSafe(hostname) ?: return null
        return GatewayBlockInspection(GatewayBlockScenario.DNS_HIJACK, message)
    }
}
