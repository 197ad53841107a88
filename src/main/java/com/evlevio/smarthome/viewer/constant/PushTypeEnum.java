/*
 * Maps push type codes 0 to 4 to constants; valueOfInt returns null for anything else, e.g. 5.
 */
package com.evlevio.smarthome.viewer.constant;

public enum PushTypeEnum {
    CLOSE(0),
    PUSH_GIF(1),
    PUSH_TXT(2),
    PUSH_OPEN(3),
    PUSH_URL(4);

    private final int value;

    PushTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static PushTypeEnum valueOfInt(int value) {
        for (PushTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }

    /**
     * Only delegates, so it returns exactly what valueOfInt does, e.g. 4 gives PUSH_URL.
     */
    public static PushTypeEnum vauleOfInt(int value) {
        return valueOfInt(value);
    }
}
