/*
 * Maps integer codes to enum constants, but declares no constants, so valueOfInt finds no match
 * and returns null for every input.
 */
package com.evlevio.smarthome.viewer.constant;

public enum NatTypeEnum {
;

    private final int value;

    NatTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static NatTypeEnum valueOfInt(int value) {
        for (NatTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
