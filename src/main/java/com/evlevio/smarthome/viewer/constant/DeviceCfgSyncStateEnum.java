/*
 * Enumerates sync states with int codes; valueOfInt maps 0, 1 and 2 back to their constants and
 * every other code, including -1, to UNKNOWN.
 */
package com.evlevio.smarthome.viewer.constant;

public enum DeviceCfgSyncStateEnum {
    UNKNOWN(-1),
    NONE(0),
    LOCAL(1),
    SYNCED(2);
    
    private final int value;

    DeviceCfgSyncStateEnum(int i) {
        this.value = i;
    }

    public static DeviceCfgSyncStateEnum valueOfInt(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return UNKNOWN;
                }
                return SYNCED;
            }
            return LOCAL;
        }
        return NONE;
    }

    public int intValue() {
        return this.value;
    }
}
