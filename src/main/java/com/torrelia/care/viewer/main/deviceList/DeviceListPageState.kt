package com.torrelia.care.viewer.main.deviceList

import com.torrelia.care.network.bean.DiscountCouponInfo

data class DeviceListPageState(
    val netStatus: Int = 0,
    val headerBanner: ArrayList<Any> = arrayListOf(),
    val footerBanner: ArrayList<Any> = arrayListOf(),
    val menusTopData: List<Any> = arrayListOf(),
    val popupBanner: ArrayList<Any> = arrayListOf(),
    val marketingDialog: ArrayList<Any> = arrayListOf(),
    val refreshing : Boolean = false,
    val couponData : DiscountCouponInfo ? = DiscountCouponInfo()
)
