package com.torrelia.framwork.network.model

/** The all-day and the event recording package offered for a device; code "1000" on success. */
data class RecordingPackageResponse(val code: String = "", val data: Data = Data()) {
    data class Data(val dayPkg: PayInfoBean? = null, val eventPkg: PayInfoBean? = null)
}
