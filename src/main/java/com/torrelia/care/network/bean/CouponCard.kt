package com.torrelia.care.network.bean

/**
 * A coupon of the user. Amounts are in cents (CNY for the domestic build, USD for Google Play);
 * discountRate is a fraction (0.85) or a percent; times are in seconds. couponType 1 reduces by
 * an amount, 2 discounts up to a maximum, 3 reduces from a minimum order amount. status 0 is unused.
 */
data class CouponCard(
    val couponId: String = "",
    val name: String = "",
    val packageName: String = "",
    val couponTypeText: String = "",
    val couponType: Int = 0,
    val status: Int = 0,
    val discountRate: Double? = null,
    val reduceAmountCny: Double? = null,
    val reduceAmountUsd: Double? = null,
    val maxDiscountCny: Double? = null,
    val maxDiscountUsd: Double? = null,
    val fullAmountCny: Double? = null,
    val fullAmountUsd: Double? = null,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val remainSeconds: Long = 0
) {
    val isUsable: Boolean get() = status == 0 && remainSeconds > 0
    val isValidityStarted: Boolean get() = startTime * 1000 <= System.currentTimeMillis()
}
