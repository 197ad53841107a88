package com.torrelia.framwork.bean

/**
 * A camera as the cloud purchase page lists it: id, name, picture, sharer, online status ("1"),
 * device kind, supported cloud types (flags 1/2/4), type, SDK version, company, whether it may ask
 * for a connection key, and its cloud packages.
 */
data class CloudServiceDeviceBean(
    val did: String,
    val deviceName: String,
    val image: String,
    val ownName: String,
    val status: String,
    val devicetype: String,
    val supportCloudType: Int,
    val type: String,
    val sdkVersion: String,
    val companyId: String?,
    val requestEasyNatKey: Int,
    val configList: List<Info>
) {
    /** One cloud package of the device: offer id, active flag ("1") and dates (yyyy-MM-dd). */
    data class Info(
        var packageID: String,
        var overtime: String,
        val type: String,
        val status: String,
        var effectiveTime: String
    )
}
