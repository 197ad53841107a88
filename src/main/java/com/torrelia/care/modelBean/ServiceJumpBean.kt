package com.torrelia.care.modelBean

import com.google.gson.annotations.SerializedName

/** Who opens a service web page: user and session, app keys, version, language and page type. */
data class ServiceJumpBean(
    @SerializedName("UserID") val userId: String,
    @SerializedName("Token") val token: String,
    @SerializedName("AppID") val appId: String,
    @SerializedName("AppKey") val appKey: String,
    @SerializedName("AppVersion") val appVersion: String,
    @SerializedName("Language") val language: String,
    @SerializedName("Type") val type: Int,
)
