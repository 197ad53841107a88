/*
 * Maps integer codes to enum constants, but declares no constants, so valueOfInt finds no match
 * and returns null for every input.
 */
package com.evlevio.smarthome.viewer.constant;

public enum OldUpdateModeEnum {
;

    private final int value;

    OldUpdateModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static OldUpdateModeEnum valueOfInt(int value) {
        for (OldUpdateModeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
