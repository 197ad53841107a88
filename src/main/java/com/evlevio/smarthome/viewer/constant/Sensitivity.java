/*
 * Maps three-level sensitivity codes to constants; declaration order differs from code order, so
 * HIGH has ordinal 0 but code 2. Unmatched codes give null.
 */
package com.evlevio.smarthome.viewer.constant;

public enum Sensitivity {
    HIGH(2),
    LOW(0),
    MIDDLE(1);

    private final int value;

    Sensitivity(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static Sensitivity valueOfInt(int value) {
        for (Sensitivity e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
