/*
 * Maps ringtone setting ability codes to constants; only NOT_SUPPORT with code 0 is declared, so
 * valueOfInt returns null for every other code.
 */
package com.evlevio.smarthome.viewer.constant;

public enum RingtoneSetAbilityEnum {
    NOT_SUPPORT(0);

    private final int value;

    RingtoneSetAbilityEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static RingtoneSetAbilityEnum valueOfInt(int value) {
        for (RingtoneSetAbilityEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
