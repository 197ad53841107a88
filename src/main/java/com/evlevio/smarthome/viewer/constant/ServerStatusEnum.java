/*
 * Maps server status codes to constants, 0 SUCCESS and 1 CONNECT; valueOfInt returns UNKNOWN,
 * whose own code is -1, for any code it cannot match, never null.
 */
package com.evlevio.smarthome.viewer.constant;

public enum ServerStatusEnum {
    SUCCESS(0),
    UNKNOWN(-1),
    CONNECT(1);

    private final int value;

    ServerStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static ServerStatusEnum valueOfInt(int value) {
        for (ServerStatusEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
