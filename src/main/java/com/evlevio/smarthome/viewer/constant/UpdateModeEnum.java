/*
 * Maps update mode codes to constants, 0 NO_UPDATE, 1 UPDATING, 2 NEED_UPDATE; valueOfInt returns
 * null for any code outside 0 to 2.
 */
package com.evlevio.smarthome.viewer.constant;

public enum UpdateModeEnum {
    NO_UPDATE(0),
    UPDATING(1),
    NEED_UPDATE(2);

    private final int value;

    UpdateModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static UpdateModeEnum valueOfInt(int value) {
        for (UpdateModeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
