/*
 * Maps payment mode codes to constants; the constants are not declared in code order, so ordinal()
 * differs from intValue(), e.g. GOOGLE has ordinal 2 but code 4.
 */
package com.evlevio.smarthome.viewer.constant;

public enum PayModeTypeEnum {
    ALIPAY(1),
    IOSPAY(5),
    GOOGLE(4),
    PAYPAL(3),
    UNKNOWN(0),
    COUPON(100),
    H5WEIXIN(22),
    H5ALIPAY(11),
    ZARINPAL(9),
    PAYSSION(8),
    WEIXIN(2);

    private final int value;

    PayModeTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * Unmatched codes such as 6 fall back to UNKNOWN, the same constant that code 0 gives.
     */
    public static PayModeTypeEnum valueOfInt(int value) {
        for (PayModeTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
