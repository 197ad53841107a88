/*
 * Request for the recommended package list for one device, product, language and user.
 */
package com.torrelia.framwork.network.model

data class RecommendPackageListReq(
    val developerId: String,
    val version: String,
    val nprnk: String,
    val sptype: String,
    val productId: String,
    val deviceId: String,
    val language: String,
    val userId: String
)
