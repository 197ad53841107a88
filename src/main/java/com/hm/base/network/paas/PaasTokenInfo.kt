/*
 * Holds a gateway base address paired with its access token.
 */
package com.hm.base.network.paas

data class PaasTokenInfo(val passAddress: String, val token: String)
