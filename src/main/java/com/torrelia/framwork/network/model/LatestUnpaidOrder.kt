/*
 * Body of the latest-unpaid-order query, naming the user by id.
 */
package com.torrelia.framwork.network.model

data class LatestUnpaidOrder(val userId: String)
