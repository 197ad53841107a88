/*
 * Maps operating system codes to constants, 0 to ANDROID and 1 to RTOS; valueOfInt returns null
 * for every other code.
 */
package com.evlevio.smarthome.viewer.constant;

public enum OSTypeEnum {
    ANDROID(0),
    RTOS(1);

    private final int value;

    OSTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static OSTypeEnum valueOfInt(int value) {
        for (OSTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
