/*
 * Decoder choices coded 0 to 2; valueOfInt scans the constants and returns null for an unmatched
 * code, so callers must check for it.
 */
package com.evlevio.smarthome.viewer.constant;

public enum DecodeTypeEnum {
    HARD_GOOGLE(0),
    HARD_DEFAULT(1),
    SOFT_DECODE(2);

    private final int value;

    DecodeTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static DecodeTypeEnum valueOfInt(int value) {
        for (DecodeTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
