/*
 * Maps picture type codes to constants; only 0 is declared, so valueOfInt(0) gives NORMAL and
 * every other code gives null.
 */
package com.evlevio.smarthome.viewer.constant;

public enum PictureTypeEnum {
    NORMAL(0);

    private final int value;

    PictureTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static PictureTypeEnum valueOfInt(int value) {
        for (PictureTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
