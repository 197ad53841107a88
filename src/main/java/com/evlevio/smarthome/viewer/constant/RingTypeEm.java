/*
 * Maps ring type codes to constants; only PROMPT_TONE with code 0 is declared, so valueOfInt
 * returns null for every nonzero code.
 */
package com.evlevio.smarthome.viewer.constant;

public enum RingTypeEm {
    PROMPT_TONE(0);

    private final int value;

    RingTypeEm(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static RingTypeEm valueOfInt(int value) {
        for (RingTypeEm e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
