/*
 * Maps verification code platform codes 0 to 3 to constants; valueOfInt compares stored codes,
 * e.g. 3 gives EMAILSDK, and returns null otherwise.
 */
package com.evlevio.smarthome.viewer.constant;

public enum VerifyCodePlatEnum {
    ZJSDK(0),
    MOBSDK(1),
    AUTO(2),
    EMAILSDK(3);

    private final int value;

    VerifyCodePlatEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static VerifyCodePlatEnum valueOfInt(int value) {
        for (VerifyCodePlatEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
