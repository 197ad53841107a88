/*
 * Names which device configuration area changed, with codes 0 to 8 (ALL at 8) and UNKNOWN at -1;
 * valueOfInt returns UNKNOWN rather than null for an unmatched code such as 9.
 */
package com.evlevio.smarthome.viewer.constant;

public enum DeviceCfgItemEnum {
    CAMERA(0),
    CHARGE(1),
    DEVICE(2),
    IN_IOT(3),
    IOT_HUB(4),
    TIME_POLICY(5),
    AI(6),
    SYSTEM(7),
    ALL(8),
    UNKNOWN(-1);

    private final int value;

    DeviceCfgItemEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static DeviceCfgItemEnum valueOfInt(int value) {
        for (DeviceCfgItemEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
