/*
 * OkHttp Dns that resolves through the system resolver and refuses smartcloudcon.com hosts whose
 * addresses include any local one by throwing UnknownHostException. resolveSafe runs the same
 * check ahead of a request and returns a block message instead, treating a failed lookup as
 * blocked too; other hosts pass through untouched.
 */
package app.url

import app.log.Logger
import okhttp3.Dns
import okhttp3.OkHttpClient
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale

object SmartCloudSafeDns : Dns {
    @JvmStatic
    fun installSafeDns(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder.dns(this)
    }

    @JvmStatic
    fun resolveSafe(hostname: String): String? {
        val normalizedHost = hostname.trim().lowercase(Locale.US)
        if (!isSmartCloudHost(normalizedHost)) return null
        return try {
            buildBlockMessage(hostname, Dns.SYSTEM.lookup(hostname))
        } catch (error: Throwable) {
            val message = "Blocked SmartCloud request host=$hostname because DNS lookup failed: ${error.message}"
            Logger.error("SmartCloudSafeDns", message)
            message
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        // The system lookup runs before the domain filter, so its UnknownHostException propagates
        // for every host.
        val addresses = Dns.SYSTEM.lookup(hostname)
        val normalizedHost = hostname.trim().lowercase(Locale.US)
        if (!isSmartCloudHost(normalizedHost)) return addresses

        val blockMessage = buildBlockMessage(hostname, addresses)
        if (blockMessage != null) {
            Logger.error("SmartCloudSafeDns", blockMessage)
            throw UnknownHostException(blockMessage)
        }
        return addresses
    }

    fun isSmartCloudHost(host: String): Boolean =
        host == "smartcloudcon.com" || host.endsWith(".smartcloudcon.com")

    fun buildBlockMessage(host: String, addresses: List<InetAddress>): String? {
        if (addresses.none(GatewayUrlValidator::isLocalAddress)) return null
        val resolved = addresses.joinToString { address -> formatAddress(address) }
        return "Blocked suspicious SmartCloud DNS host=$host resolved=$resolved; check proxy/VPN/hosts/Private DNS"
    }

    private fun formatAddress(address: InetAddress): String {
        return address.hostAddress ?: ""
    }
}
