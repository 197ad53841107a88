package com.hm.base.network

/** Why a request to the gateway is blocked: none, a loopback address, or a hijacked DNS answer. */
enum class GatewayBlockScenario {
    NONE,
    LITERAL_LOOPBACK,
    DNS_HIJACK,
}
