/*
 * Wake abilities coded 0 to 3 with UNKNOWN at -1, declared out of code order; valueOfInt returns
 * UNKNOWN, not null, for any unmatched code, e.g. 4.
 */
package com.evlevio.smarthome.viewer.constant;

public enum AwakeAbilityEnum {
    REMOTE_AWAKE(0),
    LOCAL_AWAKE(1),
    SUPPROT_AWAKE(2),
    UNKNOWN(-1),
    NOT_SUPPORT(3);

    private final int value;

    AwakeAbilityEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static AwakeAbilityEnum valueOfInt(int value) {
        for (AwakeAbilityEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
