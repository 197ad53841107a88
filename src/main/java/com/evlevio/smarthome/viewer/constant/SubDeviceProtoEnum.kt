/*
 * Maps sub-device protocols to int codes 0–3 and back through intValue and valueOfInt.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * 子设备协议枚举
 */
enum class SubDeviceProtoEnum(private var value: Int) {
    UNKNOWN_PROTOCOL(0), // 未知协议
    PRIVATE_PROTOCOL(1),
    ONVIF_PROTOCOL(2),
    NATIONAL_STANDARD_28181_PROTOCOL(3),

    ;


    /**
     * @return int类型值
     */
    fun intValue(): Int {
        return value
    }

    companion object {
        /**
         * @param value int类型值
         * @return 子设备协议枚举
         */
        fun valueOfInt(value: Int): SubDeviceProtoEnum {
            // Code 0 and any unmatched value, such as negative or out-of-range codes, both map to
            // UNKNOWN_PROTOCOL, so the lookup never throws.
            return when (value) {
                1 -> PRIVATE_PROTOCOL
                2 -> ONVIF_PROTOCOL
                3 -> NATIONAL_STANDARD_28181_PROTOCOL

                else -> UNKNOWN_PROTOCOL
            }
        }
    }
}
