/*
 * Envelope of the unpaid-order query: a method name and the user body.
 */
package com.torrelia.framwork.network.model

data class QueryLatestUnpaidOrderReq(val METHOD: String, val BODY: LatestUnpaidOrder)
