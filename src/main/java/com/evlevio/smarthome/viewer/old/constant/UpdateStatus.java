/*
 * Update phases of older devices, each matched to the integer the device reports.
 */
package com.evlevio.smarthome.viewer.old.constant;

public enum UpdateStatus {
    RECORVER(0),
    UPLOAD(1),
    COMPLETE(2);

    private final int value;

    UpdateStatus(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * Linear search over three constants.
     */
    public static UpdateStatus valueOfInt(int value) {
        for (UpdateStatus e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Returns null for any integer other than 0, 1 or 2, so callers must check.
        return null;
    }
}
