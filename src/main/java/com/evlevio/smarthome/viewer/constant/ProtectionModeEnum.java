/*
 * Maps protection mode codes 0 to 3 (HOME, AWAY, REMOVAL, CLOSE) to constants; valueOfInt returns
 * null when the code matches none of them.
 */
package com.evlevio.smarthome.viewer.constant;

public enum ProtectionModeEnum {
    HOME(0),
    AWAY(1),
    REMOVAL(2),
    CLOSE(3);

    private final int value;

    ProtectionModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static ProtectionModeEnum valueOfInt(int value) {
        for (ProtectionModeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
