/*
 * Two switch states coded 0 and 1; valueOfInt returns the matching constant, or null for any other
 * code such as 2.
 */
package com.evlevio.smarthome.viewer.constant;

public enum AIDogSwitchTypeEnum {
    INITIATE(0),
    CLOSE(1);

    private final int value;

    AIDogSwitchTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static AIDogSwitchTypeEnum valueOfInt(int value) {
        for (AIDogSwitchTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
