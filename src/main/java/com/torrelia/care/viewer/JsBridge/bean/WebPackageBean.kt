package com.torrelia.care.viewer.JsBridge.bean

/** A cloud-capable device as the purchase web page receives it. */
data class CloudDeviceWebBean(
    val capability: Int = 1,
    val deviceId: String = "",
    val deviceName: String = "",
    val deviceType: Int = 1,
    val status: Int = 0,
    val sdkVersion: String = "",
    val alldayStatus: Int = 0,
    val allDayPackageList: List<WebPackageBean> = emptyList(),
    val eventRecordStatus: Int = 0,
    val eventRecordList: List<WebPackageBean> = emptyList()
)

/** One cloud package of a device: web status code, package offer id, expiry date and package id. */
data class WebPackageBean(
    val status: Int = 0,
    val poid: String = "",
    val expireTime: String = "",
    val packageId: String = ""
)
