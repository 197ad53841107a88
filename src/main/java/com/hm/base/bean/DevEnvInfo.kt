package com.hm.base.bean

/** Developer switches saved as JSON: test servers for the app and the SDK, and the test channel. */
data class DevEnvInfo(
    var appDevConfig: Boolean = false,
    var sdkDevConfig: Boolean = false,
    var channelConfig: Boolean = false
)
