/*
 * Pairs a block scenario with its human-readable reason; scenarioKey gives the lowercase key that
 * the interceptor logs and sends in the X-SmartCloud-Block-Reason header.
 */
package app.url

import com.hm.base.network.GatewayBlockScenario

data class GatewayBlockInspection(
    val scenario: GatewayBlockScenario,
    val message: String,
) {
    val scenarioKey: String
        get() = when (scenario) {
            GatewayBlockScenario.LITERAL_LOOPBACK -> "literal_loopback"
            GatewayBlockScenario.DNS_HIJACK -> "dns_hijack"
            GatewayBlockScenario.NONE -> "none"
        }
}
