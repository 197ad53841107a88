/*
 * Maps VOD state codes 0 to 5 to constants in declaration order; valueOfInt compares stored codes,
 * e.g. 5 gives LOADING_SUCCESS, and returns null for any other code.
 */
package com.evlevio.smarthome.viewer.constant;

public enum VODTypeEnum {
    CLOSE(0),
    CREATE(1),
    TEARDOWN(2),
    ERROR(3),
    SUCCESS(4),
    LOADING_SUCCESS(5);

    private final int value;

    VODTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static VODTypeEnum valueOfInt(int value) {
        for (VODTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
