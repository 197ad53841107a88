/*
 * Maps language codes to constants; the codes are sparse (1, 2, 3, 11, 15).
 */
package com.evlevio.smarthome.viewer.constant;

public enum LanguageEnum {
    zh_CN(1),
    en(2),
    zh_TW(3),
    th(11),
    fa(15);

    private final int value;

    LanguageEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * Falls back to en rather than null, e.g. code 4 gives en, so callers never receive null.
     */
    public static LanguageEnum valueOfInt(int value) {
        for (LanguageEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return en;
    }
}
