/*
 * Maps network type codes to constants, 0 WIRED through 4 AP with NONET as 3; valueOfInt returns
 * null for codes above 4 or below 0.
 */
package com.evlevio.smarthome.viewer.constant;

public enum NetWorkTypeEnum {
    WIRED(0),
    WIFI(1),
    SIM(2),
    NONET(3),
    AP(4);

    private final int value;

    NetWorkTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static NetWorkTypeEnum valueOfInt(int value) {
        for (NetWorkTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
