package com.hm.bean

/** Body of the ad list request. */
data class BaseRequestAdRootData(
    val appId: String = "",
    val companyId: String = "",
    val uid: String = "",
    val appVersion: String = "",
    val countryId: String = ""
)
