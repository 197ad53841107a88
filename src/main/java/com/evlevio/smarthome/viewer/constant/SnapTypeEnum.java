/*
 * Maps snapshot type codes to constants, 0 AUTO, 1 EVENT, 2 FACE; valueOfInt returns null for any
 * code outside 0 to 2.
 */
package com.evlevio.smarthome.viewer.constant;

public enum SnapTypeEnum {
    AUTO(0),
    EVENT(1),
    FACE(2);

    private final int value;

    SnapTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static SnapTypeEnum valueOfInt(int value) {
        for (SnapTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
