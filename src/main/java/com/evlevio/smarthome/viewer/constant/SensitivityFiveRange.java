/*
 * Maps five sensitivity levels, stored as 20, 40, 60, 80 and 100, to constants.
 */
package com.evlevio.smarthome.viewer.constant;

public enum SensitivityFiveRange {
    LOW(40),
    HIGH(80),
    MIDDLE(60),
    LOWEST(20),
    HIGHEST(100),
    UNKNOWN(-1);

    private final int value;

    SensitivityFiveRange(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * Only exact codes match: 50 lies between two levels yet gives UNKNOWN, as -1 does.
     */
    public static SensitivityFiveRange valueOfInt(int value) {
        for (SensitivityFiveRange e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
