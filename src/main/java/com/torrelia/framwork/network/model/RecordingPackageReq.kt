package com.torrelia.framwork.network.model

/** Query of the recording packages for a device (SDK version as hex text) and a package group. */
data class RecordingPackageReq(val sdkVersion: String, val deviceId: String, val groupCode: String)
