/*
 * Two energy modes coded 0 and 1; valueOfInt returns the matching constant, or null for anything
 * else, for example 2.
 */
package com.evlevio.smarthome.viewer.constant;

public enum EnergyModeEnum {
    SUPER_LOW_ENERGY_MODE(0),
    LONG_TELEGRAM_MODE(1);

    private final int value;

    EnergyModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static EnergyModeEnum valueOfInt(int value) {
        for (EnergyModeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
