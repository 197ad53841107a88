package com.torrelia.framwork.network.model

/** Ad list request: adcode holds the wanted slot codes separated by ",". */
data class AdvertisingRequst(
    val url: String,
    val adcode: String,
    val width: String,
    val height: String,
    val appVersion: String?,
    val appid: String,
    val companyid: String
)
