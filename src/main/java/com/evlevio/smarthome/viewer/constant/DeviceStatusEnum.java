/*
 * Device states coded 0 to 4; valueOfInt returns null for any other code, e.g. 5, so a caller must
 * handle a missing status.
 */
package com.evlevio.smarthome.viewer.constant;

public enum DeviceStatusEnum {
    OFFLINE(0),
    CANUSE(1),
    ONLINE(2),
    SLEEP(3),
    SIM_LIMIT(4);

    private final int value;

    DeviceStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static DeviceStatusEnum valueOfInt(int value) {
        for (DeviceStatusEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
