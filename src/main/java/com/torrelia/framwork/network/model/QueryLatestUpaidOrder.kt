/*
 * Parses the unpaid-order answer: a missing CODE gives an empty string, and a missing BODY gives
 * null, meaning no unpaid order.
 */
package com.torrelia.framwork.network.model

/** The user's latest unpaid order; BODY is null when there is none. */
data class QueryLatestUpaidOrder(val CODE: String = "", val BODY: UnpaidOrderBody? = null)

/**
 * Mirrors PayInfoBean's package fields, but poid is a number and both prices are doubles.
 */
data class UnpaidOrderBody(
    val currency_symbol: String = "",
    val deviceNum: Int = 0,
    val google_key: String = "",
    val ios_key: String = "",
    val name: String = "",
    val number: Int = 0,
    val orderTypeID: Int = 0,
    val pay: List<String> = emptyList(),
    val poid: Long = 0,
    val price: Double = 0.0,
    val showServiceCycle: Int = 0,
    val subscription: Int = 0,
    val unit: String = "",
    val serviceCycleName: String = "",
    val show_price: Double = 0.0
)
