/*
 * Maps image inversion codes 0 to 4 to constants; valueOfInt compares the stored code, not the
 * ordinal, and returns null when nothing matches.
 */
package com.evlevio.smarthome.viewer.constant;

public enum InversionTypeEnum {
    VERTICAL_UP(0),
    VERTICAL_DOWN(1),
    MIRROR_ENABLE(2),
    NOT_SUPPORT(3),
    MIRROR_DISABLE(4);

    private final int value;

    InversionTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * For example, 4 gives MIRROR_DISABLE and 5 gives null.
     */
    public static InversionTypeEnum valueOfInt(int value) {
        for (InversionTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
