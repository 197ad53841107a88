/*
 * Maps 4G notice codes to constants: valueOfInt(0) gives EXPIRING, valueOfInt(1) gives
 * INSUFFICIENT, and any other code, negative ones included, gives null, so callers must check.
 */
package com.evlevio.smarthome.viewer.constant;

public enum I4GNoticeType {
    EXPIRING(0),
    INSUFFICIENT(1);

    private final int value;

    I4GNoticeType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static I4GNoticeType valueOfInt(int value) {
        for (I4GNoticeType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
