/*
 * Maps PTZ control direction codes to constants in the order RIGHT 0, LEFT 1, DOWN 2, UP 3;
 * valueOfInt gives null for any other code.
 */
package com.evlevio.smarthome.viewer.constant;

public enum PTZCtrlTypeEnum {
    RIGHT(0),
    LEFT(1),
    DOWN(2),
    UP(3);

    private final int value;

    PTZCtrlTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static PTZCtrlTypeEnum valueOfInt(int value) {
        for (PTZCtrlTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
