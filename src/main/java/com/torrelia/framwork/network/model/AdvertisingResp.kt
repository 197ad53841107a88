/*
 * Ad list response: a numeric code, a description and the ad slots, each empty when absent.
 */
package com.torrelia.framwork.network.model

data class AdvertisingResp(
    val code: Int = 0,
    val desc: String = "",
    val data: AdvertisingData = AdvertisingData()
)

data class AdvertisingData(val list: List<ListBean> = emptyList())
