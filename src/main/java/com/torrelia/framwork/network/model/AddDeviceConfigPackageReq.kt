package com.torrelia.framwork.network.model

/** Query of the packages a device can buy (group accessid). */
data class AddDeviceConfigPackageReq(
    val appId: String,
    val appVersion: String,
    val accessid: String,
    val companyId: String?,
    val devCfg: DevCfg,
    val deviceId: String,
    val language: String,
    val country: String,
    val region: String,
    val userId: String,
    val excludes: List<String>
)
