/*
 * Maps update status codes to constants, 0 UPGRADE_FAILED and 1 DOWNLOAD_FAILED; valueOfInt
 * returns null for every other code.
 */
package com.evlevio.smarthome.viewer.constant;

public enum UpdateStatusEnum {
    UPGRADE_FAILED(0),
    DOWNLOAD_FAILED(1);

    private final int value;

    UpdateStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static UpdateStatusEnum valueOfInt(int value) {
        for (UpdateStatusEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
