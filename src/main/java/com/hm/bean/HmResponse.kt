package com.hm.bean

/** A result code (the SDK's ErrorEnum values) with its data. */
data class HmResponse<T>(val code: Int, val data: T) {
    /** True for the SDK's SUCCESS code. */
    val isSuccess: Boolean
        get() = code == com.evlevio.smarthome.viewer.constant.ErrorEnum.SUCCESS.intValue()
}
