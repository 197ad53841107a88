/*
 * Maps integer codes to enum constants, but declares no constants, so valueOfInt finds no match
 * and returns null for every input.
 */
package com.evlevio.smarthome.viewer.constant;

public enum UserCfgItemEnum {
;

    private final int value;

    UserCfgItemEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static UserCfgItemEnum valueOfInt(int value) {
        for (UserCfgItemEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
