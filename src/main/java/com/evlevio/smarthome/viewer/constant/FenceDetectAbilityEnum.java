/*
 * Maps integer codes to enum constants, but declares no constants, so valueOfInt finds no match
 * and returns null for every input.
 */
package com.evlevio.smarthome.viewer.constant;

public enum FenceDetectAbilityEnum {
;

    private final int value;

    FenceDetectAbilityEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static FenceDetectAbilityEnum valueOfInt(int value) {
        for (FenceDetectAbilityEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
