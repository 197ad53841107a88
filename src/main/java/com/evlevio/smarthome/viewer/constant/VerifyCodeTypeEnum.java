/*
 * Maps verification code purpose codes 0 to 3 to constants; valueOfInt compares stored codes, e.g.
 * 1 gives BIND, and returns null otherwise.
 */
package com.evlevio.smarthome.viewer.constant;

public enum VerifyCodeTypeEnum {
    RESETPSWD(0),
    BIND(1),
    BIND_ACCOUNT(2),
    REGIST(3);

    private final int value;

    VerifyCodeTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static VerifyCodeTypeEnum valueOfInt(int value) {
        for (VerifyCodeTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
