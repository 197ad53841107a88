/*
 * Maps integer codes to enum constants, but declares no constants, so valueOfInt finds no match
 * and returns null for every input.
 */
package com.evlevio.smarthome.viewer.constant;

public enum OSDPositionEnum {
;

    private final int value;

    OSDPositionEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static OSDPositionEnum valueOfInt(int value) {
        for (OSDPositionEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
