/*
 * Pairs each function-failure reason with an integer code; valueOfInt scans values() and returns
 * the constant whose code matches, e.g. 1 gives IN_CRUISE, and null for any other code such as 2.
 */
package com.evlevio.smarthome.viewer.constant;

public enum FunctionFailureEnum {
    THREE_D_NOT_SUPPORTED_ZOOM(0),
    IN_CRUISE(1);

    private final int value;

    FunctionFailureEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static FunctionFailureEnum valueOfInt(int value) {
        for (FunctionFailureEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
