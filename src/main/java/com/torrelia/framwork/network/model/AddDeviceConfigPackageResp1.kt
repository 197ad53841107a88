/*
 * Response of the package query: a code and the packages on sale, both empty by default.
 */
package com.torrelia.framwork.network.model

data class AddDeviceConfigPackageResp1(
    val code: String = "",
    val data: CommodityData = CommodityData()
)

data class CommodityData(val commodityItem: List<PayInfoBean> = emptyList())
