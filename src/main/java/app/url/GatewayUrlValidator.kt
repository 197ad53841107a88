/*
 * Decides whether a gateway URL or host must be blocked, either because it is a literal loopback
 * name or address or because a smartcloudcon.com host resolves to a local address. scenarioFor and
 * inspect run the same checks, the first on a full URL returning only a scenario, the second on a
 * bare host also returning a message; isBlocked and gatewayUrlOrFallback build on scenarioFor. DNS
 * verdicts are memoized per host in a concurrent map.
 */
package app.url

import android.net.Uri
import app.log.Logger
import com.hm.base.network.GatewayBlockScenario
import java.net.InetAddress
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object GatewayUrlValidator {
    /**
     * Keyed by trimmed, lowercased host; stale entries are overwritten on the next check but never
     * removed.
     */
    private val dnsCache = ConcurrentHashMap<String, DnsCacheEntry>()

    @JvmStatic
    fun scenarioFor(url: String?): GatewayBlockScenario {
        if (url.isNullOrBlank()) return GatewayBlockScenario.NONE
        // A string without a scheme, e.g. "smartcloudcon.com/x", parses with a null host and so
        // counts as NONE.
        val host = Uri.parse(url).host ?: return GatewayBlockScenario.NONE
        if (isLoopbackHost(host)) return GatewayBlockScenario.LITERAL_LOOPBACK
        val normalizedHost = host.trim().lowercase(Locale.US)
        if (!isSmartCloudHost(normalizedHost)) return GatewayBlockScenario.NONE
        return if (isHijackedHost(normalizedHost)) {
            GatewayBlockScenario.DNS_HIJACK
        } else {
            GatewayBlockScenario.NONE
        }
    }

    @JvmStatic
    fun inspect(hostname: String): GatewayBlockInspection? {
        if (isLoopbackHost(hostname)) {
            return GatewayBlockInspection(
                scenario = GatewayBlockScenario.LITERAL_LOOPBACK,
                message = "Blocked loopback gateway host=$hostname; check proxy/VPN/hosts/Private DNS",
            )
        }
        val normalizedHost = hostname.trim().lowercase(Locale.US)
        if (!isSmartCloudHost(normalizedHost)) return null
        return if (isHijackedHost(normalizedHost)) {
            GatewayBlockInspection(
                scenario = GatewayBlockScenario.DNS_HIJACK,
                message = "Blocked suspicious SmartCloud DNS host=$hostname resolved=127.0.0.1; check proxy/VPN/hosts/Private DNS",
            )
        } else {
            null
        }
    }

    @JvmStatic
    fun isLoopbackHost(host: String?): Boolean {
        if (host.isNullOrBlank()) return false
        val normalizedHost = host.trim().lowercase(Locale.US)
        return normalizedHost == "localhost" ||
            normalizedHost == "127.0.0.1" ||
            normalizedHost.startsWith("127.") ||
            normalizedHost == "::1" ||
            normalizedHost == "[::1]"
    }

    @JvmStatic
    fun isBlocked(url: String?): Boolean = scenarioFor(url) != GatewayBlockScenario.NONE

    @JvmStatic
    fun gatewayUrlOrFallback(url: String?, fallback: String): String {
        if (url.isNullOrBlank() || isBlocked(url)) {
            if (!url.isNullOrBlank()) {
                Logger.error("GatewayUrlValidator", "reject polluted gateway url=$url fallback=$fallback")
            }
            return fallback
        }
        return url
    }

    /**
     * Expects an already trimmed, lowercased host; matches the apex domain and any subdomain, but
     * not look-alikes such as evilsmartcloudcon.com.
     */
    fun isSmartCloudHost(host: String): Boolean =
        host == "smartcloudcon.com" || host.endsWith(".smartcloudcon.com")

    fun resolvesToLocal(host: String): Boolean {
        return try {
            // Any resolution failure, including an unknown host, gives false, so unresolvable
            // hosts are not treated as hijacked here.
            InetAddress.getAllByName(host).any(GatewayUrlValidator::isLocalAddress)
        } catch (e: Throwable) {
            false
        }
    }

    @JvmStatic
    fun isLocalAddress(address: InetAddress): Boolean {
        val hostAddress = address.hostAddress ?: ""
        return address.isAnyLocalAddress ||
            address.isLoopbackAddress ||
            address.isLinkLocalAddress ||
            hostAddress == "0.0.0.0" ||
            hostAddress == "::1"
    }

    // Caches the DNS-based loopback check per host for 30 seconds
    fun isHijackedHost(host: String): Boolean {
        val cacheKey = host.trim().lowercase(Locale.US)
        val now = System.currentTimeMillis()
        val cached = dnsCache[cacheKey]
        // A verdict stored at t=1000 ms expires at 31000, so calls up to 30999 skip DNS; failed
        // lookups are cached as false the same way.
        if (cached != null && cached.expiresAtMs > now) {
            return cached.isLoopback
        }
        val isLoopback = resolvesToLocal(cacheKey)
        dnsCache[cacheKey] = DnsCacheEntry(isLoopback, now + 30_000L)
        return isLoopback
    }

    /**
     * One memoized verdict: whether the host resolved to a local address, and the wall-clock
     * millisecond from which it must be recomputed.
     */
    data class DnsCacheEntry(
        val isLoopback: Boolean,
        val expiresAtMs: Long,
    )
}
