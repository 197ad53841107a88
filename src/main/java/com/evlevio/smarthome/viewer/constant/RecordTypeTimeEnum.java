/*
 * Maps recording time policy codes 0 to 2 to constants in declaration order; valueOfInt compares
 * stored codes and returns null for any other code.
 */
package com.evlevio.smarthome.viewer.constant;

public enum RecordTypeTimeEnum {
    ALL_RECORD_TIME_POLICY(0),
    LOCAL_RECORD_TIME_POLICY(1),
    CLOUD_RECORD_TIME_POLICY(2);

    private final int value;

    RecordTypeTimeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static RecordTypeTimeEnum valueOfInt(int value) {
        for (RecordTypeTimeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
