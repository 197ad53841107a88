/*
 * Charge states coded 0 to 3; valueOfInt returns the matching constant, or null for codes outside
 * that range, such as -1.
 */
package com.evlevio.smarthome.viewer.constant;

public enum ChargeStatusEnum {
    IN_EFFECT(0),
    EXPIRED(1),
    UNUSED(2),
    PAUSE(3);

    private final int value;

    ChargeStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static ChargeStatusEnum valueOfInt(int value) {
        for (ChargeStatusEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
