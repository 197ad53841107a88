package com.evlevio.smarthome.viewer.api.purchase.impl.bean

/** Names of goods (packages) by package id. */
data class GetGoodsNameResp(val code: Int = 0, val data: List<Data> = emptyList())
