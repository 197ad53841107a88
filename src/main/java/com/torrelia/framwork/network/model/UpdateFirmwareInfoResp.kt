package com.torrelia.framwork.network.model

/** Answer of the firmware update query: the latest version and its release notes. */
data class UpdateFirmwareInfoResp(var code: Int = 0, var msg: String? = null, var data: Data? = null) {
    data class Data(var version: String? = null, var url: String? = null, var updateinfo: List<Updateinfo>? = null)
}
