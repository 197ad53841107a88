/*
 * Maps motor lifting commands to int codes 0 to 2; valueOfInt does a linear scan over values() and
 * gives null for an unknown code, so callers must check.
 */
package com.evlevio.smarthome.viewer.constant;

public enum AIDogMotorControlTypeEnum {
    FORWARD_LIFTING(0),
    BACK_LIFTING(1),
    STOP(2);

    private final int value;

    AIDogMotorControlTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static AIDogMotorControlTypeEnum valueOfInt(int value) {
        for (AIDogMotorControlTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
