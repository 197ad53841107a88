/*
 * Maps infrared mode codes 0 to 3 to constants by linear search, returning null for any code
 * outside that set.
 */
package com.evlevio.smarthome.viewer.constant;

public enum IRModeEnum {
    AUTO(0),
    AUTO_NOLAMP(1),
    FULLCOLOR(2),
    IR(3);

    private final int value;

    IRModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static IRModeEnum valueOfInt(int value) {
        for (IRModeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }

    /**
     * Only delegates to valueOfInt, so both give the same result for every input; e.g. 2 gives
     * FULLCOLOR.
     */
    public static IRModeEnum vauleOfInt(int value) {
        return valueOfInt(value);
    }
}
