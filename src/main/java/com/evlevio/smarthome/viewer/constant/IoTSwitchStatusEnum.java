/*
 * Maps switch status codes to constants in the order OPEN 0, CLOSE 1, NOTENABLE 2, so 0 means open
 * here; valueOfInt returns null for unknown codes.
 */
package com.evlevio.smarthome.viewer.constant;

public enum IoTSwitchStatusEnum {
    OPEN(0),
    CLOSE(1),
    NOTENABLE(2);

    private final int value;

    IoTSwitchStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static IoTSwitchStatusEnum valueOfInt(int value) {
        for (IoTSwitchStatusEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
