/*
 * Maps AI dog movement commands to int codes 0 to 4; valueOfInt scans every constant for a
 * matching code and returns null when none matches, e.g. 7.
 */
package com.evlevio.smarthome.viewer.constant;

public enum AIDogControlTypeEnum {
    FORWARD(0),
    BACK(1),
    LEFT(2),
    RIGHT(3),
    STOP(4);

    private final int value;

    AIDogControlTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static AIDogControlTypeEnum valueOfInt(int value) {
        for (AIDogControlTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
