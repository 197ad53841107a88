/*
 * Maps video encoding codes to constants, 0 JPEG and 1 H265; valueOfInt returns UNKNOWN, code -1,
 * for any other code, never null.
 */
package com.evlevio.smarthome.viewer.constant;

public enum VideoEncTypeEnum {
    JPEG(0),
    UNKNOWN(-1),
    H265(1);

    private final int value;

    VideoEncTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static VideoEncTypeEnum valueOfInt(int value) {
        for (VideoEncTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
