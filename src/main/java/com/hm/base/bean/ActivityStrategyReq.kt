package com.hm.base.bean

/** Request of the home activity (promotion) strategy for one user, ad slot and device. */
data class ActivityStrategyReq(
    val uid: String,
    val adId: String,
    val did: String
)
