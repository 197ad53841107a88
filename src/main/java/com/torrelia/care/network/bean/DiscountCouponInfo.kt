package com.torrelia.care.network.bean

/** The discount coupon popup of the home page: its state and picture. */
data class DiscountCouponInfo(val status: Int = 0, val mediaUrl: String? = null)
