/*
 * Maps sub-device status codes to constants; only OFFLINE with code 0 is declared, so valueOfInt
 * returns null for every other code.
 */
package com.evlevio.smarthome.viewer.constant;

public enum SubDeviceStatusEnum {
    OFFLINE(0);

    private final int value;

    SubDeviceStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static SubDeviceStatusEnum valueOfInt(int value) {
        for (SubDeviceStatusEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
